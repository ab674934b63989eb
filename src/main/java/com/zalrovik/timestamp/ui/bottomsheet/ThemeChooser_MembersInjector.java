/*
 * Injects AppSettings into a ThemeChooser. The stored provider is read each time injectMembers
 * runs, and the static injectAppSettings does the actual field write, so it can also be used
 * without an instance of this class.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeChooser_MembersInjector implements MembersInjector<ThemeChooser> {
  private final Provider<AppSettings> appSettingsProvider;

  public ThemeChooser_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<ThemeChooser> create(Provider<AppSettings> appSettingsProvider) {
    return new ThemeChooser_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(ThemeChooser instance) {
    // One get() per call, so repeated injection may yield different objects.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(ThemeChooser instance, AppSettings appSettings) {
    // Writes whatever it is given, null included.
    instance.appSettings = appSettings;
  }
}
