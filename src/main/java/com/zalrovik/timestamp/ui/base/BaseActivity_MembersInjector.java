/*
 * Fills the appSettings field of a BaseActivity. injectMembers takes one AppSettings from the
 * stored provider and passes it to the static injectAppSettings, which injectors for subclasses
 * can also call directly.
 */
package com.zalrovik.timestamp.ui.base;

import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  public BaseActivity_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<AppSettings> appSettingsProvider) {
    return new BaseActivity_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(BaseActivity instance, AppSettings appSettings) {
    // Stores the argument as given, with no null check.
    instance.appSettings = appSettings;
  }
}
