/*
 * Fills two fields of a TimerProgressWidget, its AppSettings and its UserTimerRepository. Both
 * providers are captured at construction. injectMembers reads each provider once and writes the
 * two values in a fixed order through static helpers, which can also be called individually.
 */
package com.zalrovik.timestamp.ui.widget;

import com.zalrovik.timestamp.data.db.repo.UserTimerRepository;
import com.zalrovik.timestamp.utils.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerProgressWidget_MembersInjector implements MembersInjector<TimerProgressWidget> {
  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Kept alongside the settings provider; both are read only during injectMembers.
   */
  private final Provider<UserTimerRepository> userTimerRepositoryProvider;

  public TimerProgressWidget_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<UserTimerRepository> userTimerRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.userTimerRepositoryProvider = userTimerRepositoryProvider;
  }

  public static MembersInjector<TimerProgressWidget> create(
      Provider<AppSettings> appSettingsProvider,
      Provider<UserTimerRepository> userTimerRepositoryProvider) {
    return new TimerProgressWidget_MembersInjector(appSettingsProvider, userTimerRepositoryProvider);
  }

  @Override
  public void injectMembers(TimerProgressWidget instance) {
    // Settings are assigned first and the repository second, and each get() happens on every call.
    injectAppSettings(instance, appSettingsProvider.get());
    injectUserTimerRepository(instance, userTimerRepositoryProvider.get());
  }

  public static void injectAppSettings(TimerProgressWidget instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectUserTimerRepository(TimerProgressWidget instance,
      UserTimerRepository userTimerRepository) {
    // Assigns without checking, so a null repository is stored as is.
    instance.userTimerRepository = userTimerRepository;
  }
}
