/*
 * Fills a HomeActivity's dependency fields from two providers. injectMembers fetches an
 * AppSettings and a BackupHelper from the stored providers. The AppSettings goes through
 * BaseActivity's static setter for the inherited field, and the BackupHelper goes through this
 * class's own static setter.
 */
package com.zalrovik.timestamp.ui.activities;

import com.zalrovik.timestamp.ui.base.BaseActivity_MembersInjector;
import com.zalrovik.timestamp.utils.AppSettings;
import com.zalrovik.timestamp.utils.BackupHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Supplies the appSettings field that HomeActivity inherits from BaseActivity.
   */
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<BackupHelper> backupHelperProvider;

  public HomeActivity_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<BackupHelper> backupHelperProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.backupHelperProvider = backupHelperProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<AppSettings> appSettingsProvider,
      Provider<BackupHelper> backupHelperProvider) {
    return new HomeActivity_MembersInjector(appSettingsProvider, backupHelperProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Sets the inherited field through BaseActivity's setter, so that field is handled in one
    // place for every activity subclass.
    BaseActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    // Each provider is asked once per injectMembers call.
    injectBackupHelper(instance, backupHelperProvider.get());
  }

  public static void injectBackupHelper(HomeActivity instance, BackupHelper backupHelper) {
    // A direct field write, so backupHelper must be visible from this package.
    instance.backupHelper = backupHelper;
  }
}
