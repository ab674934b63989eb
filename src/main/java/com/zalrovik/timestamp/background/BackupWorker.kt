/*
 * Runs an automatic backup as a WorkManager coroutine job. When a Drive account exists, it builds
 * a zip through BackupHelper, uploads it through GoogleDriveHelper, and reports each step's
 * percentage both as WorkManager progress data and in an ongoing notification. showNotification
 * must run before updateNotificationProgress can post anything, and every path after it cancels
 * the notification. The outcome is stored in backupHelper.lastBackupResult, either as the upload's
 * result or as a failure status and message merged into the earlier result.
 */
package com.zalrovik.timestamp.background

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.BackupResult
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.GoogleDriveHelper
import com.zalrovik.timestamp.utils.NotificationUtil
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.getPrimaryColor
import com.zalrovik.timestamp.utils.extensions.notificationManager
import com.zalrovik.timestamp.utils.extensions.showLog
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val notificationUtil: NotificationUtil,
    private val googleDriveHelper: GoogleDriveHelper,
    private val backupHelper: BackupHelper
) : CoroutineWorker(context, params) {

    /**
     * Stays null until showNotification runs, and updateNotificationProgress posts nothing while
     * it is null.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            addFirebaseEvent("backup_auto_triggered")

            // With no signed-in account there is nothing to upload, and returning success means
            // WorkManager neither retries nor reports a failure.
            if (googleDriveHelper.getAccount() == null) return@withContext Result.success()

            setProgress(0)
            showNotification()

            val zipFilePath = backupHelper.createBackupFile {
                // launch runs the suspending setProgress as a child of this withContext scope, so
                // the callback does not wait for it, while withContext still waits for these
                // children before returning.
                launch {
                    setProgress(it, context.getString(R.string.creating_backup_file))
                }
                updateNotificationProgress(it, context.getString(R.string.creating_backup_file))
            }

            // A null path and an empty path both count as a failed zip creation.
            if (zipFilePath.isNullOrEmpty()) {
                fileError()
                return@withContext Result.failure()
            }

            val backupData = googleDriveHelper.uploadAppData(zipFilePath) {
                launch {
                    setProgress(it, context.getString(R.string.uploading_backup_file))
                }
                updateNotificationProgress(it, context.getString(R.string.uploading_backup_file))
            }
            // Sets the final reported progress to 100 with the default message, whatever
            // percentage the last upload callback gave.
            setProgress(100)

            // A false lastBackupStatus from the upload is the failure signal, and uploadError
            // copies its message into the stored result.
            if (!backupData.lastBackupStatus) {
                uploadError(backupData)
                return@withContext Result.failure()
            }
            backupSuccess(backupData)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception also removes the notification and ends at 100, so neither is left
            // showing partial progress. The notification goes first: in a stopped worker the
            // progress update throws.
            hideNotification()
            setProgress(100)
            Result.failure()
        }
    }

    private fun backupSuccess(backupData: BackupResult) {
        backupHelper.lastBackupResult = backupData
        hideNotification()
    }

    private fun fileError() {
        showLog("BackupWorker fileError > There was error generating drive backup zip file...")
        // Any earlier stored result is reused, so its other fields are kept and only the status
        // and message change.
        backupHelper.lastBackupResult = (backupHelper.lastBackupResult ?: BackupResult()).also {
            it.lastBackupStatus = false
            it.lastBackupMessage = context.getString(R.string.error_backup_file_creation)
        }
        hideNotification()
    }

    private fun uploadError(backupData: BackupResult) {
        showLog("BackupWorker uploadError > ${backupData.lastBackupMessage}")
        backupHelper.lastBackupResult = (backupHelper.lastBackupResult ?: BackupResult()).also {
            it.lastBackupStatus = backupData.lastBackupStatus
            it.lastBackupMessage = backupData.lastBackupMessage
        }
        hideNotification()
    }

    private fun showNotification() {
        val channelId = notificationUtil.getSilentChannel(context.getString(R.string.backup_notification), false)
        notificationBuilder = NotificationCompat.Builder(applicationContext, channelId).apply {
            setContentTitle(context.getString(R.string.backup_in_progress))
            setSmallIcon(android.R.drawable.stat_sys_upload)
            color = context.getPrimaryColor()
            setChannelId(channelId)
            // Repeated notify calls with the same ID then update the notification without alerting
            // again.
            setOnlyAlertOnce(true)
            // The bar starts indeterminate until the first numeric callback sets a real value.
            setProgress(100, 0, true)
        }
        // Showing, updating and cancelling all use NOTIFICATION_ID, so each update replaces this
        // one notification.
        context.notificationManager().notify(NOTIFICATION_ID, notificationBuilder!!.build())
    }

    /**
     * Because indeterminate defaults to false, each callback switches to a determinate bar with
     * max 100, and toProgress is read against that scale, e.g. 40 shows 40%.
     */
    private fun updateNotificationProgress(toProgress: Int, description: String = "", indeterminate: Boolean = false) {
        if (notificationBuilder != null) {
            notificationBuilder?.apply {
                setContentText(description)
                setProgress(100, toProgress, indeterminate)
            }
            context.notificationManager().notify(NOTIFICATION_ID, notificationBuilder!!.build())
        }
    }

    private fun hideNotification() {
        context.notificationManager().cancel(NOTIFICATION_ID)
    }

    /**
     * Observers must read the exact keys "Progress" and "MESSAGE". The default message is used by
     * the 0 and 100 calls, which pass no description.
     */
    suspend fun setProgress(toProgress: Int, description: String = context.getString(R.string.check_notification_bar_for_progress)) {
        val output = Data.Builder()
            .put(
                "Progress",
                toProgress
            )
            .put(
                "MESSAGE",
                description
            )
            .build()
        setProgress(output)
    }

    companion object {
        private const val NOTIFICATION_ID = 98635
    }
}
