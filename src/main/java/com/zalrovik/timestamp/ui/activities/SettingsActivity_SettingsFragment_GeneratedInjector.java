/*
 * Declares the one method a component offers to inject a SettingsActivity.SettingsFragment.
 */
package com.zalrovik.timestamp.ui.activities;

public interface SettingsActivity_SettingsFragment_GeneratedInjector {
  void injectSettingsActivity_SettingsFragment(
      SettingsActivity.SettingsFragment settingsFragment);
}
