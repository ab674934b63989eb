/*
 * Declares the one method a component offers to inject a HomeActivity.
 */
package com.zalrovik.timestamp.ui.activities;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
