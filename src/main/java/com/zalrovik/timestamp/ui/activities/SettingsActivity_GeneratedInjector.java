/*
 * Declares the one method a component offers to inject a SettingsActivity.
 */
package com.zalrovik.timestamp.ui.activities;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
