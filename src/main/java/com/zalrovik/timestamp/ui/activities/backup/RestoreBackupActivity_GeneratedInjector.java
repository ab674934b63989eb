/*
 * Declares the one method a component offers to inject a RestoreBackupActivity.
 */
package com.zalrovik.timestamp.ui.activities.backup;

public interface RestoreBackupActivity_GeneratedInjector {
  void injectRestoreBackupActivity(RestoreBackupActivity restoreBackupActivity);
}
