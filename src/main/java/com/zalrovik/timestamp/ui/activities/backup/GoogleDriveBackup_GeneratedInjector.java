/*
 * Declares the one method a component offers to inject a GoogleDriveBackup activity.
 */
package com.zalrovik.timestamp.ui.activities.backup;

public interface GoogleDriveBackup_GeneratedInjector {
  void injectGoogleDriveBackup(GoogleDriveBackup googleDriveBackup);
}
