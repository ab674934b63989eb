/*
 * Injects a TimerWidgetConfigureActivity with AppSettings and a UserTimerRepository. The settings
 * field lives on the BaseActivity superclass, so its write goes through
 * BaseActivity_MembersInjector. Only the repository field has a helper here. injectMembers reads
 * both providers on each call and assigns settings before the repository.
 */
package com.zalrovik.timestamp.ui.widget;

import com.zalrovik.timestamp.data.db.repo.UserTimerRepository;
import com.zalrovik.timestamp.ui.base.BaseActivity_MembersInjector;
import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerWidgetConfigureActivity_MembersInjector implements MembersInjector<TimerWidgetConfigureActivity> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<UserTimerRepository> userTimerRepositoryProvider;

  public TimerWidgetConfigureActivity_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<UserTimerRepository> userTimerRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.userTimerRepositoryProvider = userTimerRepositoryProvider;
  }

  public static MembersInjector<TimerWidgetConfigureActivity> create(
      Provider<AppSettings> appSettingsProvider,
      Provider<UserTimerRepository> userTimerRepositoryProvider) {
    return new TimerWidgetConfigureActivity_MembersInjector(appSettingsProvider, userTimerRepositoryProvider);
  }

  @Override
  public void injectMembers(TimerWidgetConfigureActivity instance) {
    // Reuses the base injector's static helper, because the appSettings field belongs to
    // BaseActivity. This keeps the field written in one place.
    BaseActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    // Runs after the settings write, so the repository is set last. Any exception from this
    // provider leaves appSettings already assigned.
    injectUserTimerRepository(instance, userTimerRepositoryProvider.get());
  }

  public static void injectUserTimerRepository(TimerWidgetConfigureActivity instance,
      UserTimerRepository userTimerRepository) {
    // The stored value is not checked for null.
    instance.userTimerRepository = userTimerRepository;
  }
}
