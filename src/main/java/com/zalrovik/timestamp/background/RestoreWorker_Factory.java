/*
 * Builds RestoreWorker instances, which take the largest set of collaborators among these workers:
 * notification and Google Drive helpers, a backup helper, Gson, file utilities, app settings, and
 * the timer and relapse repositories. The eight providers are fixed at construction. For each
 * worker requested, get resolves all eight and passes them to newInstance after the caller's
 * Context and WorkerParameters. newInstance is the only place here that calls the RestoreWorker
 * constructor.
 */
package com.zalrovik.timestamp.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.zalrovik.timestamp.data.db.repo.RelapseRepository;
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository;
import com.zalrovik.timestamp.utils.AppSettings;
import com.zalrovik.timestamp.utils.BackupHelper;
import com.zalrovik.timestamp.utils.FileUtil;
import com.zalrovik.timestamp.utils.GoogleDriveHelper;
import com.zalrovik.timestamp.utils.NotificationUtil;

import javax.inject.Provider;

public final class RestoreWorker_Factory {
    /**
     * Each provider covers one constructor dependency, and none is queried until get runs.
     */
    private final Provider<NotificationUtil> notificationUtilProvider;
    private final Provider<GoogleDriveHelper> googleDriveHelperProvider;
    private final Provider<BackupHelper> backupHelperProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<FileUtil> fileUtilProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<UserTimerRepository> userTimerRepositoryProvider;
    private final Provider<RelapseRepository> relapseRepositoryProvider;

    /**
     * The constructor and create take the providers in the same order. A new dependency has to be
     * threaded through both, plus get and newInstance.
     */
    public RestoreWorker_Factory(Provider<NotificationUtil> notificationUtilProvider, Provider<GoogleDriveHelper> googleDriveHelperProvider, Provider<BackupHelper> backupHelperProvider, Provider<Gson> gsonProvider, Provider<FileUtil> fileUtilProvider, Provider<AppSettings> settingsProvider, Provider<UserTimerRepository> userTimerRepositoryProvider, Provider<RelapseRepository> relapseRepositoryProvider) {
        this.notificationUtilProvider = notificationUtilProvider;
        this.googleDriveHelperProvider = googleDriveHelperProvider;
        this.backupHelperProvider = backupHelperProvider;
        this.gsonProvider = gsonProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.settingsProvider = settingsProvider;
        this.userTimerRepositoryProvider = userTimerRepositoryProvider;
        this.relapseRepositoryProvider = relapseRepositoryProvider;
    }

    public RestoreWorker get(
            Context context,
            WorkerParameters workerParams) {
        // All eight providers are queried on every call, in declaration order. Whether two restore
        // workers share a Gson or repository instance depends only on how those types are bound.
        return newInstance(context, workerParams, notificationUtilProvider.get(), googleDriveHelperProvider.get(), backupHelperProvider.get(), gsonProvider.get(), fileUtilProvider.get(), settingsProvider.get(), userTimerRepositoryProvider.get(), relapseRepositoryProvider.get());
    }

    public static RestoreWorker_Factory create(Provider<NotificationUtil> notificationUtilProvider, Provider<GoogleDriveHelper> googleDriveHelperProvider, Provider<BackupHelper> backupHelperProvider, Provider<Gson> gsonProvider, Provider<FileUtil> fileUtilProvider, Provider<AppSettings> settingsProvider, Provider<UserTimerRepository> userTimerRepositoryProvider, Provider<RelapseRepository> relapseRepositoryProvider) {
        return new RestoreWorker_Factory(notificationUtilProvider, googleDriveHelperProvider, backupHelperProvider, gsonProvider, fileUtilProvider, settingsProvider, userTimerRepositoryProvider, relapseRepositoryProvider);
    }

    /**
     * Parameter order must match the RestoreWorker constructor exactly: the two creation-time
     * values come first, then the eight injected dependencies.
     */
    public static RestoreWorker newInstance(Context appContext,
                                            WorkerParameters params,
                                            NotificationUtil notificationUtil,
                                            GoogleDriveHelper googleDriveHelper,
                                            BackupHelper backupHelper,
                                            Gson gson,
                                            FileUtil fileUtil,
                                            AppSettings settings,
                                            UserTimerRepository userTimerRepository,
                                            RelapseRepository relapseRepository) {
        return new RestoreWorker(appContext, params, notificationUtil, googleDriveHelper, backupHelper, gson, fileUtil, settings, userTimerRepository, relapseRepository);
    }
}
