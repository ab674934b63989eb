/*
 * Gives a StatisticsBs its AppSettings. create and the constructor only keep the provider, and
 * injectMembers fetches a value and routes it through injectAppSettings, which writes the field.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticsBs_MembersInjector implements MembersInjector<StatisticsBs> {
  private final Provider<AppSettings> appSettingsProvider;

  public StatisticsBs_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<StatisticsBs> create(Provider<AppSettings> appSettingsProvider) {
    return new StatisticsBs_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(StatisticsBs instance) {
    // The provider is asked anew on each call, never cached here.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(StatisticsBs instance, AppSettings appSettings) {
    // No check is made, so null is stored unchanged.
    instance.appSettings = appSettings;
  }
}
