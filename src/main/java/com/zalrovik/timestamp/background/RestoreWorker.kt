/*
 * Restores a backup from Google Drive as a background job and reports progress both as work
 * progress data and as a notification. doWork downloads the file whose id BackupHelper holds and
 * unzips it into the app folder. It then loads the timers and relapses from a JSON config into the
 * database and copies a saved shared-preferences file into the app's shared_prefs directory. Every
 * ending path after the notification is shown calls cleanUp, which removes the notification and
 * clears temporary files. The top-level helpers read a file as text.
 */
package com.zalrovik.timestamp.background

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.db.repo.RelapseRepository
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.data.model.BackUpModel
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.FileUtil
import com.zalrovik.timestamp.utils.GoogleDriveHelper
import com.zalrovik.timestamp.utils.NotificationUtil
import com.zalrovik.timestamp.utils.copySharedPreferences
import com.zalrovik.timestamp.utils.getSharedPreferences
import com.zalrovik.timestamp.utils.extensions.getColorPrimary
import com.zalrovik.timestamp.utils.extensions.notificationManager
import com.zalrovik.timestamp.utils.extensions.showLog
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds a "\n" after every line, including the last one, so a file holding "a" and "b" on two lines
 * gives "a\nb\n". Any exception, such as a missing file, gives null instead.
 */
fun readAsString(file: File): String? {
    return try {
        val fileReader = FileReader(file)
        val bufferedReader = BufferedReader(fileReader)
        val stringBuilder = StringBuilder()
        // use closes the reader also when a read throws.
        bufferedReader.use {
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line + "\n")
                line = bufferedReader.readLine()
            }
        }

        stringBuilder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** Returns the file's text, or null when the file does not exist. */
@JvmName("readFileAsString")
fun File.readAsString(): String? {
	// An existing but empty file gives an empty string, which doWork handles the same way as a
	// missing config.
	return if (exists()) readText() else null
}

class RestoreWorker @AssistedInject constructor(
	@Assisted val context: Context,
	@Assisted params: WorkerParameters,
	private val notificationUtil: NotificationUtil,
	private val googleDriveHelper: GoogleDriveHelper,
	private val backupHelper: BackupHelper,
	private val gson: Gson,
	private val fileUtil: FileUtil,
	private val settings: AppSettings,
	private val userTimerRepository: UserTimerRepository,
	private val relapseRepository: RelapseRepository
) : CoroutineWorker(
	context,
	params
) {

	companion
	object {
		/**
		 * One fixed id lets show, update and cancel all act on the same notification.
		 */
		const val NOTIFICATION_ID = 966368 + 20000
	}

	/**
	 * Stays null until showNotification runs, and until then updateNotificationProgress does
	 * nothing.
	 */
	private var notificationBuilder: NotificationCompat.Builder? = null

	override suspend fun doWork(): Result {
		return withContext(Dispatchers.IO) {
			try {
				// With no signed-in account the job reports success without showing anything.
				if (googleDriveHelper.getAccount() == null) {
					return@withContext Result.success()
				}

				setProgress(0)
				showNotification()

				val restoreFileId = backupHelper.restoreFileId
				// An empty restore id counts as nothing to restore, so it cleans up and succeeds.
				if (backupHelper.restoreFileId.isEmpty()) {
					restoreSuccess()
					return@withContext Result.success()
				}

				// The callback cannot suspend, so it launches setProgress in the withContext
				// scope. withContext does not return until those child coroutines finish.
				val file = googleDriveHelper.downloadFile(restoreFileId) { progress ->
					launch {
						setProgress(progress)
					}
					updateNotificationProgress(progress, context.getString(R.string.downloading_backup_file))
				}

				showLog("Downloaded file at > $file")

				// This is true only when the download returned a file and it unzipped. A missing
				// config still counts as a success.
				val isFileExtracted = if (file != null) {
					val extractZip = backupHelper.extractZip(file.absolutePath, fileUtil.appFolder)
					if (extractZip) {
						showLog("Zip Extracted Next > Add to database,")
						val configJson = File(fileUtil.appFolder, "timestamp.config").readAsString()

						// Even without a config, restoreSettings(null) still copies the
						// preferences file.
						if (configJson.isNullOrEmpty()) {
							restoreSettings(null)
						} else {
							val backupModel = gson.fromJson(configJson, BackUpModel::class.java)
							restoreSettings(backupModel)
						}
						true
					} else false
				} else false

				if (isFileExtracted) {
					setProgress(100, "WR_SUCCESS")
					restoreSuccess()
					Result.success(workDataOf("WorkResult" to "WR_SUCCESS"))
				} else {
					setProgress(100, "WR_ERROR")
					restoreError()
					Result.failure(workDataOf("WorkResult" to "WR_ERROR"))
				}
			} catch (error: Exception) {
				error.printStackTrace()
				setProgress(100, "WR_ERROR")
				cleanUp()
				Result.failure(workDataOf("WorkResult" to "WR_ERROR"))
			}
		}
	}

	/**
	 * Posts the progress together with a result tag, which defaults to WR_RUNNING. For example,
	 * setProgress(40) posts Progress=40 and WorkResult=WR_RUNNING.
	 */
	private suspend fun setProgress(progress: Int, result: String = "WR_RUNNING") {
		val data = workDataOf("Progress" to progress, "WorkResult" to result)
		setProgress(data)
	}

	/**
	 * Writes to the database first and only then overwrites the preferences file. A null model
	 * skips both inserts.
	 */
	private suspend fun restoreSettings(backupModel: BackUpModel?) {
		backupModel?.userTimers
			?.let {
				userTimerRepository.insertAll(it)
			}

		backupModel?.relapses
			?.let {
				relapseRepository.insertRelapses(it)
			}

		val backupSharedPrefsFolderPath = fileUtil.backupSharedPrefPath
		// The target is the app's own shared_prefs directory under its data dir, and the source
		// and target files share the same file name.
		val destinationFolder = File("${context.applicationInfo.dataDir}/shared_prefs/")
		val srcFile = File("$backupSharedPrefsFolderPath${getSharedPreferences(context)}")
		val dstFile = File(destinationFolder, getSharedPreferences(context))
		copySharedPreferences(context, srcFile, dstFile)
	}

	private fun restoreSuccess() {
		cleanUp()
	}

	private fun restoreError() {
		cleanUp()
	}

	/**
	 * Every ending path calls this, so the notification never outlives the run.
	 */
	private fun cleanUp() {
		hideNotification()
		fileUtil.clearTempFolderAndFiles()
	}

	/**
	 * Starts with an indeterminate bar, which the first download progress update replaces with a
	 * determinate one.
	 */
	private fun showNotification() {
		val channelId = notificationUtil.getSilentChannel(context.getString(R.string.backup_notification), false)

		val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
			.setContentTitle(context.getString(R.string.restoring_backup))
			.setSmallIcon(android.R.drawable.stat_sys_download)
			.setColor(context.getColorPrimary())
			.setChannelId(channelId)
			.setOnlyAlertOnce(true)
			.setProgress(100, 0, true)

		this.notificationBuilder = notificationBuilder

		context.notificationManager().notify(NOTIFICATION_ID, notificationBuilder.build())
	}

	/**
	 * The bar's maximum is 100, so the progress value is read as a percentage.
	 */
	private fun updateNotificationProgress(progress: Int, message: String = "", isIndeterminate: Boolean = false) {
		notificationBuilder?.let { builder ->
			builder.setContentText(message)
			builder.setProgress(100, progress, isIndeterminate)

			context.notificationManager().notify(NOTIFICATION_ID, builder.build())
		}
	}

	private fun hideNotification() {
		context.notificationManager().cancel(NOTIFICATION_ID)
	}
}
