/*
 * Builds BackupWorker instances by combining the two values supplied when a worker is created, a
 * Context and WorkerParameters, with three dependencies taken from injected providers. The
 * providers are stored once at construction. Each call to get resolves all three again and
 * forwards everything to newInstance, the only place here that calls the BackupWorker constructor.
 */
package com.zalrovik.timestamp.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zalrovik.timestamp.utils.BackupHelper;
import com.zalrovik.timestamp.utils.GoogleDriveHelper;
import com.zalrovik.timestamp.utils.NotificationUtil;

import javax.inject.Provider;

public final class BackupWorker_Factory {
    /**
     * Providers are kept rather than resolved up front, so each worker receives whatever the
     * binding supplies at the moment it is built.
     */
    private final Provider<NotificationUtil> notificationUtilProvider;
    private final Provider<GoogleDriveHelper> googleDriveHelperProvider;
    private final Provider<BackupHelper> backupHelperProvider;

    public BackupWorker_Factory(Provider<NotificationUtil> notificationUtilProvider, Provider<GoogleDriveHelper> googleDriveHelperProvider, Provider<BackupHelper> backupHelperProvider) {
        this.notificationUtilProvider = notificationUtilProvider;
        this.googleDriveHelperProvider = googleDriveHelperProvider;
        this.backupHelperProvider = backupHelperProvider;
    }

    public BackupWorker get(
            Context context,
            WorkerParameters workerParams) {
        // Each call queries all three providers, so whether workers share a helper instance
        // depends on how those types are bound.
        return newInstance(context, workerParams, notificationUtilProvider.get(), googleDriveHelperProvider.get(), backupHelperProvider.get());
    }

    public static BackupWorker_Factory create(Provider<NotificationUtil> notificationUtilProvider, Provider<GoogleDriveHelper> googleDriveHelperProvider, Provider<BackupHelper> backupHelperProvider) {
        return new BackupWorker_Factory(notificationUtilProvider, googleDriveHelperProvider, backupHelperProvider);
    }

    /**
     * Parameter order mirrors the BackupWorker constructor, so a dependency added there needs a
     * matching field, provider parameter and argument here.
     */
    public static BackupWorker newInstance(Context appContext,
                                           WorkerParameters params,
                                           NotificationUtil notificationUtil,
                                           GoogleDriveHelper googleDriveHelper,
                                           BackupHelper backupHelper) {
        return new BackupWorker(appContext, params, notificationUtil, googleDriveHelper, backupHelper);
    }
}
