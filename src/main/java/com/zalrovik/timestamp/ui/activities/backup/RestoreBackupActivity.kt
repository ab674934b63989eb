/*
 * Lets the user sign in to Google Drive, find a backup in the app's Drive data, start a restore
 * that runs as WorkManager work, and follow that work's progress. One button picks the next step
 * from the current state: it signs in when there is no account, lists backups when fileId is
 * empty, and otherwise hands fileId to BackupHelper to start the restore. An observer on the
 * RESTORE_WORKER tag drives the progress bar, the button visibility and isRestoreRunning, and back
 * press reads isRestoreRunning. The steps share fileId: loadBackup clears and sets it, and
 * showProgress and the observer read it.
 */
package com.zalrovik.timestamp.ui.activities.backup

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.api.services.drive.model.File
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.background.RestoreWorker
import com.zalrovik.timestamp.databinding.ActivityRestoreBackupBinding
import com.zalrovik.timestamp.ui.activities.HomeActivity
import com.zalrovik.timestamp.ui.base.BaseActivity
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.GoogleDriveHelper
import com.zalrovik.timestamp.utils.PromptUtils.alertDialog
import com.zalrovik.timestamp.utils.PromptUtils.negativeButton
import com.zalrovik.timestamp.utils.PromptUtils.positiveButton
import com.zalrovik.timestamp.utils.extensions.getFileSize
import com.zalrovik.timestamp.utils.extensions.restartApp
import com.zalrovik.timestamp.utils.extensions.showToast
import com.zalrovik.timestamp.utils.extensions.notificationManager
import com.zalrovik.timestamp.utils.extensions.getDateTime
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.beVisible
import com.zalrovik.timestamp.utils.extensions.beGone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

@AndroidEntryPoint
class RestoreBackupActivity : Hilt_RestoreBackupActivity() {
    @Inject
    lateinit var backupHelper: BackupHelper

    @Inject
    lateinit var googleDriveHelper: GoogleDriveHelper

    private val binding by lazy(NONE) {
        ActivityRestoreBackupBinding.inflate(layoutInflater)
    }

    private val stopDialog by lazy(NONE) {
        alertDialog {
            setMessage(getString(R.string.restore_stop_exit))
            // Cancels every job with the restore tag and clears the restore notification before
            // leaving, so no progress notification is left behind.
            positiveButton(getString(R.string.stop_exit)) {
                WorkManager.getInstance(this@RestoreBackupActivity)
                    .cancelAllWorkByTag("RESTORE_WORKER")
                notificationManager().cancel(RestoreWorker.NOTIFICATION_ID)
                finish()
            }
            negativeButton(getString(R.string.lbl_cancel))
        }
    }

    /**
     * Only the work observer sets this. It is true while the first tagged job is RUNNING, so back
     * press asks before leaving.
     */
    private var isRestoreRunning = false

    /**
     * Registered as a field, so it exists before the activity starts. A successful sign-in
     * refreshes the account row and lists backups. A failed one only shows a toast.
     */
    private var signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            googleDriveHelper.handleSignInResult(result.data) { isSuccess ->
                if (isSuccess) {
                    refreshInfo()
                    loadBackup()
                } else {
                    showToast(getString(R.string.unable_to_login_check_your_internet))
                }
            }
        }

    /**
     * Id of the first Drive file found by loadBackup. While it is empty, skip stays hidden in
     * showProgress and the observer ignores old results.
     */
    private var fileId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setToolbar(binding.tl.toolbar, getString(R.string.restore))

        binding.apply {

            // Example: with no account, the first tap launches sign-in, and a successful sign-in
            // fills fileId. The next tap then starts the restore.
            loadBackup.setOnClickListener {
                if (googleDriveHelper.getAccount() == null) {
                    signIn()
                } else if (fileId.isNotEmpty()) {
                    downloadBackupFile()
                } else loadBackup()
            }

            skip.setOnClickListener {
                // finishAffinity clears this task's activities, so back from HomeActivity does not
                // return here.
                appSettings.introShown = true
                startActivity(Intent(this@RestoreBackupActivity, HomeActivity::class.java))
                finishAffinity()
            }

            // The account is null after signOut, so the simulated load tap goes straight to
            // sign-in.
            changeAccount.setOnClickListener {
                googleDriveHelper.signOut()
                refreshInfo()
                loadBackup.callOnClick()
            }
        }

        // This watches every job tagged RESTORE_WORKER, but only the first entry of the list is
        // read. The worker reports "Progress" through its progress data and "WorkResult" through
        // its output: WorkManager returns empty progress once the work is no longer running.
        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData("RESTORE_WORKER")
            .observe(this) { workInfoList ->
                if (workInfoList.isNullOrEmpty()) {
                    // There is no tagged job yet, so the UI keeps its current state.
                    return@observe
                }

                workInfoList.first().let { workInfo ->
                    try {
                        val data = workInfo.progress
                        val percentage = data.getInt("Progress", 0)
                        // Until this screen has found a backup, a result left by an earlier
                        // restore is not shown.
                        val workResult = if (fileId.isEmpty()) null else workInfo.outputData.getString("WorkResult")
                        setPercentage(percentage)
                        when (workResult) {
                            "WR_SUCCESS" -> restoreSuccess()
                            "WR_ERROR" -> {
                                showToast(getString(R.string.restore_error_try_again))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // These lines run outside the try, so progress visibility and isRestoreRunning
                    // still update if reading the data throws.
                    showProgress(workInfo.state == WorkInfo.State.RUNNING)
                    isRestoreRunning = workInfo.state == WorkInfo.State.RUNNING
                }
            }

        refreshInfo()
    }

    private fun setPercentage(percentage: Int) {
        // A value of 0 comes back when progress is empty or not yet reported, and 100 means
        // finished, so both show an indeterminate bar. A value of 45 shows a determinate bar at 45
        // of 100.
        if (percentage == 0 || percentage == 100) {
            binding.progressBar.isIndeterminate = true
        } else {
            binding.progressBar.apply {
                isIndeterminate = false
                max = 100
                progress = percentage
            }
        }
    }

    private fun restoreSuccess() {
        // Closes the stop prompt so it cannot cancel work that has already succeeded.
        if (stopDialog.isShowing) {
            stopDialog.dismiss()
        }

        // Set the same way skip sets it, before the app is restarted.
        appSettings.introShown = true
        showToast(getString(R.string.restore_successful))

        // Only the positive button calls restartApp. Dismissing the dialog leaves the app running
        // without a restart.
        alertDialog {
            setCancelable(true)
            setMessage(getString(R.string.restore_was_successful_you_need_to_restart_the_app_to_complete_the_process))
            positiveButton(getString(R.string.restart_now)) { restartApp() }
        }.show()
    }

    private fun refreshInfo() {
        binding.apply {
            // The account row is shown only when signed in, and the email falls back to "-".
            account.beVisibleIf(googleDriveHelper.getAccount() != null)
            email.text = googleDriveHelper.getAccount()?.email ?: "-"
        }
    }

    private fun signIn() {
        // If the sign-in client or its intent is null, the tap does nothing.
        googleDriveHelper.googleSignInClient?.signInIntent?.let {
            signInLauncher.launch(it)
        }
    }

    private fun loadBackup() {
        // Cleared first, so skip stays hidden and the observer shows no result while the listing
        // runs or after it finds nothing.
        fileId = ""
        showProgress(true)

        googleDriveHelper.listAppData {
            // All view changes from the listing callback are moved to the UI thread.
            runOnUiThread {
                showProgress(false)

                // A null result and an empty list are treated the same. The toast names the
                // account, and skip is shown so the user can go on without restoring.
                if (it == null || it.files.isEmpty()) {
                    showToast(
                        getString(
                            R.string.no_backup_found_on_this_account,
                            googleDriveHelper.getAccount()?.email
                        )
                    )

                    // Called after showProgress(false), which hid skip because fileId is still
                    // empty.
                    binding.skip.beVisible()
                    return@runOnUiThread
                }

                // Only the first listed file is used, so which backup gets restored depends on the
                // order listAppData returns.
                it.files.first().apply {
                    fileId = id
                    showFileInfo(this)
                }
            }
        }
    }

    /**
     * A null file hides both info lines. Otherwise the load button is relabelled to restore and
     * shows the backup's modification time and size.
     */
    private fun showFileInfo(file: File?) {
        binding.apply {
            if (file == null) {
                driveInfo.beGone()
                sizeInfo.beGone()
                return@apply
            }

            loadBackup.text = getString(R.string.restore_now)
            skip.beVisible()

            driveInfo.text =
                getString(R.string.google_drive_time, getDateTime(file.modifiedTime.value, this@RestoreBackupActivity))
            sizeInfo.text = getString(R.string.size, file.getSize().getFileSize(this@RestoreBackupActivity))
            driveInfo.beVisible()
            sizeInfo.beVisible()
        }
    }

    private fun showProgress(show: Boolean) {
        binding.apply {
            loadBackup.beVisibleIf(!show)
            progress.beVisibleIf(show)
            // Skip is hidden while busy and until a backup has been found.
            skip.beVisibleIf(!show && fileId.isNotEmpty())

            // Changing the account is possible only when idle and signed in.
            changeAccount.isEnabled = !show && googleDriveHelper.getAccount() != null
        }
    }

    private fun downloadBackupFile() {
        // The file id reaches the restore only through this helper property, which is set just
        // before the start call. Progress then arrives through the tagged-work observer.
        backupHelper.restoreFileId = fileId
        backupHelper.startRestoreNow()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While a restore runs, back opens the stop prompt instead of leaving.
        if (isRestoreRunning) {
            stopDialog.show()
        } else super.onBackPressed()
    }
}
