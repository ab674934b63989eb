/*
 * Fills an AccentCustomizeDialog's settings field from a Provider of AppSettings. injectMembers
 * pulls a value from the stored provider and hands it to the static injectSettings, which can also
 * be called directly when an AppSettings is already at hand.
 */
package com.zalrovik.timestamp.ui.accent;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccentCustomizeDialog_MembersInjector implements MembersInjector<AccentCustomizeDialog> {
  private final Provider<AppSettings> settingsProvider;

  public AccentCustomizeDialog_MembersInjector(Provider<AppSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AccentCustomizeDialog> create(
      Provider<AppSettings> settingsProvider) {
    return new AccentCustomizeDialog_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(AccentCustomizeDialog instance) {
    // The provider is asked on every call, so whether dialogs share one AppSettings depends on the
    // provider.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(AccentCustomizeDialog instance, AppSettings settings) {
    // A direct field write, so settings must not be private to the dialog.
    instance.settings = settings;
  }
}
