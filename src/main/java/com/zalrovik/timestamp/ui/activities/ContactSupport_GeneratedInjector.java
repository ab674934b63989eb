/*
 * Declares the one method a component offers to inject a ContactSupport activity.
 */
package com.zalrovik.timestamp.ui.activities;

public interface ContactSupport_GeneratedInjector {
  void injectContactSupport(ContactSupport contactSupport);
}
