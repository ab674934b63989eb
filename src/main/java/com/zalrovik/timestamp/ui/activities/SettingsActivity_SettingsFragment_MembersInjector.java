/*
 * Fills the appSettings field of SettingsActivity's nested SettingsFragment. injectMembers asks
 * the stored provider for an AppSettings and passes it to the static injectAppSettings. Unlike the
 * activity injectors, this one has a field of its own, not one inherited from BaseActivity.
 */
package com.zalrovik.timestamp.ui.activities;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_SettingsFragment_MembersInjector implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  public SettingsActivity_SettingsFragment_MembersInjector(
      Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      Provider<AppSettings> appSettingsProvider) {
    return new SettingsActivity_SettingsFragment_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    // Fetches a fresh value from the provider on each call and hands it to the static setter.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(SettingsActivity.SettingsFragment instance,
      AppSettings appSettings) {
    // Assigns the fragment's field directly, so the field needs at least package visibility.
    instance.appSettings = appSettings;
  }
}
