/*
 * Lets the user turn on Google Drive backup, choose how often and over which network it runs,
 * start a backup right away, open restore, or stop and delete the backup. Sign-in goes through an
 * activity-result launcher, and on success backupEnabled refreshes the labels and schedules the
 * worker. Work tagged BACKUP_WORKER is observed so that the progress bar, the progress message and
 * isBackupRunning follow the worker's state. That flag blocks the frequency and network dialogs
 * while a backup runs. refreshInfo re-reads the account and the stored choices from the two
 * injected helpers after every change.
 */
package com.zalrovik.timestamp.ui.activities.backup

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.databinding.ActivityGoogleDriveBackupBinding
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.GoogleDriveHelper
import com.zalrovik.timestamp.utils.PromptUtils.alertDialog
import com.zalrovik.timestamp.utils.PromptUtils.negativeButton
import com.zalrovik.timestamp.utils.PromptUtils.positiveButton
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.getDateTime
import com.zalrovik.timestamp.utils.extensions.getFileSize
import com.zalrovik.timestamp.utils.extensions.showLog
import com.zalrovik.timestamp.utils.extensions.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

@AndroidEntryPoint
class GoogleDriveBackup : Hilt_GoogleDriveBackup() {

    @Inject
    lateinit var backupHelper: BackupHelper

    @Inject
    lateinit var googleDriveHelper: GoogleDriveHelper

    /**
     * Written only by the WorkManager observer: it is true while the first BACKUP_WORKER entry
     * reports RUNNING.
     */
    private var isBackupRunning = false
    /**
     * NONE mode skips locking, which holds because every access shown here runs on the main thread
     * (lifecycle, click listeners, LiveData observer, runOnUiThread).
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGoogleDriveBackupBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. On failure only a toast is shown, and the button keeps its
     * enable-backup label.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        googleDriveHelper.handleSignInResult(result.data) { success ->
            if (success) backupEnabled()
            else showToast(getString(R.string.unable_to_login_check_your_internet))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setToolbar(binding.tl.toolbar, getString(R.string.backup))

        binding.restoreNow.setOnClickListener {
            startActivity(Intent(this, RestoreBackupActivity::class.java))
        }

        binding.whenToBackup.setOnClickListener {
            if (isBackupRunning) {
                showToast(getString(R.string.you_can_change_this_after_backup_is_finished))
                return@setOnClickListener
            }
            // The preselected row is the stored frequency's position in this list. If the stored
            // value is not in the list, indexOf gives -1 and no row is checked.
            val frequencies = backupHelper.getAllBackupFrequency()
            alertDialog {
                setCancelable(true)
                setSingleChoiceItems(
                    frequencies.map { backupHelper.getBackupFrequencyText(it) }
                        .toTypedArray(), frequencies.indexOf(backupHelper.getBackupFrequency())
                ) { dialog, index ->
                    addFirebaseEvent("when_backup_$index")
                    val frequency = frequencies[index]
                    // The choice is saved before refreshInfo so the label shows the new value. The
                    // worker is then rescheduled so it uses the new frequency.
                    backupHelper.setBackupFrequency(frequency)
                    refreshInfo()
                    backupHelper.scheduleBackupWorker()
                    dialog.dismiss()
                }
                negativeButton(text = getString(R.string.cancel))
            }.show()
        }

        binding.backupOver.setOnClickListener {
            if (isBackupRunning) {
                showToast(getString(R.string.you_can_change_this_after_backup_is_finished))
                return@setOnClickListener
            }
            val choices = backupHelper.getAllBackupWifiCellularChoice()
            alertDialog {
                setCancelable(true)
                setSingleChoiceItems(
                    choices.map { backupHelper.getBackupWifiCellularChoice(it) }
                        .toTypedArray(), choices.indexOf(backupHelper.getWifiCellularInfo())
                ) { dialog, index ->
                    addFirebaseEvent("backup_over_$index")
                    val networkChoice = choices[index]
                    // The same save, refresh and reschedule order is used as for frequency, here
                    // for the network choice.
                    backupHelper.setWifiCellularInfo(networkChoice)
                    refreshInfo()
                    backupHelper.scheduleBackupWorker()
                    dialog.dismiss()
                }
                negativeButton(text = getString(R.string.cancel))
            }.show()
        }

        binding.stopAndLogout.setOnClickListener {
            stopAndLogout()
        }

        binding.backup.setOnClickListener {
            // Without a signed-in account this button starts sign-in instead of a backup, which
            // matches the label set in refreshInfo.
            if (googleDriveHelper.getAccount() == null) signIn() else {
                backupHelper.startBackupNow()
            }
        }

        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData("BACKUP_WORKER")
            .observe(
                this,
            ) {
                // A null or empty list means no work is enqueued, so the screen is left as it is.
                if (!it.isNullOrEmpty()) {
                    // Only the first WorkInfo is used when several share the tag.
                    val info = it.first()
                    isBackupRunning = info.state == WorkInfo.State.RUNNING
                    try {
                        val progress = info.progress
                        // A missing "Progress" value reads as 0, which setPercentage shows as an
                        // indeterminate bar.
                        setPercentage(progress.getInt("Progress", 0))
                        binding.progressMessage.text = progress.getString("MESSAGE")
                            ?: getString(R.string.check_notification_bar_for_progress)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // While the worker runs, the backup and restore buttons are hidden and stop is
                    // disabled.
                    showProgress(info.state == WorkInfo.State.RUNNING)

                    refreshBackupInfo()
                }
            }

        refreshInfo()
    }

    private fun setPercentage(percentage: Int) {
        // 0 (nothing reported yet) and 100 both show an indeterminate bar. For example, 57 gives a
        // determinate bar at 57 of 100.
        if (percentage == 0 || percentage == 100) binding.progressBar.isIndeterminate = true else {
            binding.progressBar.apply {
                isIndeterminate = false
                max = 100
                progress = percentage
            }
        }
    }

    private fun signIn() {
        // If the client or its intent is null, nothing is launched and no message is shown.
        googleDriveHelper.googleSignInClient?.signInIntent?.let {
            signInLauncher.launch(it)
        }
    }

    fun refreshInfo() {
        binding.backup.setText(
            if (googleDriveHelper.getAccount() == null) R.string.enable_backup
            else R.string.backup_now
        )
        binding.backupFrequency.setText(
            backupHelper.getBackupFrequencyText()
        )

        binding.wifiCellularInfo.setText(
            backupHelper.getBackupWifiCellularChoice()
        )

        binding.driveSettings.beVisibleIf(googleDriveHelper.getAccount() != null)

        // Falls back from email to display name to "-".
        binding.email.text = googleDriveHelper.getAccount()?.email
            ?: googleDriveHelper.getAccount()?.displayName ?: "-"

        refreshBackupInfo()
    }

    private fun refreshBackupInfo() {
        showLog("Backup Detail > ${backupHelper.lastBackupResult}")
        val lastBackupResult = backupHelper.lastBackupResult
        // With no stored result both views are hidden, though their text is still set with "-"
        // placeholders.
        binding.driveInfo.beVisibleIf(lastBackupResult != null)
        binding.sizeInfo.beVisibleIf(lastBackupResult != null)
        binding.driveInfo.text = getString(
            R.string.google_drive_time,
            lastBackupResult?.let { getDateTime(it.backedUpAt, this) } ?: "-"
        )
        binding.sizeInfo.text = getString(
            R.string.size,
            lastBackupResult?.let { it.backupSize.getFileSize(this) } ?: "-"
        )
    }

    private fun showProgress(show: Boolean) {
        binding.backup.beVisibleIf(!show)
        binding.restoreNow.beVisibleIf(!show)
        binding.progress.beVisibleIf(show)
        // Disabling stop keeps the user from deleting the backup while the worker or a delete is
        // in progress.
        binding.stopAndLogout.isEnabled = !show
    }

    fun backupEnabled() {
        addFirebaseEvent("backup_enabled")
        refreshInfo()
        backupHelper.scheduleBackupWorker()
    }

    private fun stopAndLogout() {
        alertDialog {
            setMessage(R.string.are_you_sure_you_want_to_stop_the_backup)
            positiveButton(text = getString(R.string.stop_delete_backup)) {
                deleteBackupFile()
            }
            negativeButton(text = getString(R.string.cancel))
        }.show()
    }

    fun deleteBackupFile() {
        addFirebaseEvent("backup_stop_delete")
        binding.progressMessage.text = getString(R.string.please_wait)
        // Reuses the worker's progress view so the user sees a wait state while the Drive file is
        // deleted.
        showProgress(true)
        googleDriveHelper.deleteBackupFile {
            // The delete callback is wrapped in runOnUiThread because it touches views. The result
            // is cleared and the account signed out before refreshInfo, so the refresh sees no
            // account: the button reverts to enable backup, and the drive settings and last-backup
            // info are hidden.
            runOnUiThread {
                backupHelper.lastBackupResult = null
                googleDriveHelper.signOut()
                showProgress(false)
                refreshInfo()
            }
        }
    }
}
