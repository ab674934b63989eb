/*
 * Supplies a TimerCostFragment with its AppSettings. The constructor and create only keep the
 * provider, and nothing is read until injectMembers runs, which fetches a value and assigns it
 * through the static injectAppSettings.
 */
package com.zalrovik.timestamp.ui.fragments;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerCostFragment_MembersInjector implements MembersInjector<TimerCostFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  public TimerCostFragment_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<TimerCostFragment> create(
      Provider<AppSettings> appSettingsProvider) {
    return new TimerCostFragment_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(TimerCostFragment instance) {
    // Resolves the provider here, at injection time, rather than at construction.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(TimerCostFragment instance, AppSettings appSettings) {
    // Direct assignment, so null passes through.
    instance.appSettings = appSettings;
  }
}
