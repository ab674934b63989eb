/*
 * Sets the appSettings field of an AllRelapsesBs. The provider is kept at construction, and each
 * injectMembers call reads one value from it and assigns it through the static helper.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllRelapsesBs_MembersInjector implements MembersInjector<AllRelapsesBs> {
  private final Provider<AppSettings> appSettingsProvider;

  public AllRelapsesBs_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<AllRelapsesBs> create(Provider<AppSettings> appSettingsProvider) {
    return new AllRelapsesBs_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(AllRelapsesBs instance) {
    // get() runs once per call, so injecting two sheets reads the provider twice.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(AllRelapsesBs instance, AppSettings appSettings) {
    // Plain field assignment, so a null is stored as is.
    instance.appSettings = appSettings;
  }
}
