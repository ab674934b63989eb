/*
 * Fills a RestoreBackupActivity's dependencies from three stored providers. injectMembers fetches
 * an AppSettings for the field inherited from BaseActivity and sets it through BaseActivity's
 * static setter. It then sets googleDriveHelper and backupHelper through this class's static
 * setters, which can also be called alone with ready values.
 */
package com.zalrovik.timestamp.ui.activities.backup;

import com.zalrovik.timestamp.ui.base.BaseActivity_MembersInjector;
import com.zalrovik.timestamp.utils.AppSettings;
import com.zalrovik.timestamp.utils.BackupHelper;
import com.zalrovik.timestamp.utils.GoogleDriveHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreBackupActivity_MembersInjector implements MembersInjector<RestoreBackupActivity> {
  /**
   * Feeds BaseActivity's appSettings field, which RestoreBackupActivity inherits.
   */
  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Source of the GoogleDriveHelper stored by injectGoogleDriveHelper.
   */
  private final Provider<GoogleDriveHelper> googleDriveHelperProvider;

  /**
   * Source of the BackupHelper stored by injectBackupHelper.
   */
  private final Provider<BackupHelper> backupHelperProvider;

  public RestoreBackupActivity_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<GoogleDriveHelper> googleDriveHelperProvider,
      Provider<BackupHelper> backupHelperProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.googleDriveHelperProvider = googleDriveHelperProvider;
    this.backupHelperProvider = backupHelperProvider;
  }

  public static MembersInjector<RestoreBackupActivity> create(
      Provider<AppSettings> appSettingsProvider,
      Provider<GoogleDriveHelper> googleDriveHelperProvider,
      Provider<BackupHelper> backupHelperProvider) {
    return new RestoreBackupActivity_MembersInjector(appSettingsProvider, googleDriveHelperProvider, backupHelperProvider);
  }

  @Override
  public void injectMembers(RestoreBackupActivity instance) {
    // Each provider is asked once per call, so repeated injectMembers calls may replace the fields
    // with new instances, depending on the providers.
    BaseActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    injectGoogleDriveHelper(instance, googleDriveHelperProvider.get());
    injectBackupHelper(instance, backupHelperProvider.get());
  }

  public static void injectGoogleDriveHelper(RestoreBackupActivity instance,
      GoogleDriveHelper googleDriveHelper) {
    // Plain field assignment, so googleDriveHelper must be reachable from this package.
    instance.googleDriveHelper = googleDriveHelper;
  }

  public static void injectBackupHelper(RestoreBackupActivity instance, BackupHelper backupHelper) {
    // Plain field assignment, so backupHelper must be reachable from this package.
    instance.backupHelper = backupHelper;
  }
}
