/*
 * Runs Drive backups and restores end to end through d. backUp signs in on GoogleDriveBackup and
 * runs BACKUP_WORKER. Each test then changes or wipes data, starts a restore from
 * RestoreBackupActivity or through backupHelper.startRestoreNow, and runs RESTORE_WORKER with
 * d.run. Results are read from d.timers, appSettings, raw shared preferences, toasts and the
 * latest dialog. Order matters: a backup must be in d.folder before a restore can find it, and
 * data is changed in between so that the restore is visible.
 */
package com.zalrovik.timestamp

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import com.hbb20.countrypicker.models.CPCountry
import com.zalrovik.timestamp.DriveRig.Companion.click
import com.zalrovik.timestamp.DriveRig.Companion.shown
import com.zalrovik.timestamp.DriveRig.Companion.text
import com.zalrovik.timestamp.ui.activities.HomeActivity
import com.zalrovik.timestamp.ui.activities.MainActivity
import com.zalrovik.timestamp.ui.activities.backup.GoogleDriveBackup
import com.zalrovik.timestamp.ui.activities.backup.RestoreBackupActivity
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.Constants
import com.zalrovik.timestamp.utils.extensions.getFileSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Restoring a Drive backup from its screen, through RestoreWorker, into the database and settings. */
@RunWith(RobolectricTestRunner::class)
class RestoreTest {
    private val d = DriveRig()
    /**
     * app comes from d and supplies strings, preferences and filesDir.
     */
    private val app = d.app

    @After
    fun stop() = d.stop()

    /** Signs in on the backup screen and backs up what the app holds now. */
    private fun backUp(): GoogleDriveBackup {
        // The first backup click comes before signing in. Only after d.signIn does the second
        // click lead to a backup, whose worker run must succeed.
        val b = Robolectric.buildActivity(GoogleDriveBackup::class.java).setup().get()
        click(b, R.id.backup)
        d.signIn(b)
        click(b, R.id.backup)
        assertEquals(WorkInfo.State.SUCCEEDED, d.run("BACKUP_WORKER").state)
        return b
    }

    /**
     * Builds RestoreBackupActivity from the very intent the given screen started, so the restore
     * screen gets that intent's contents.
     */
    private fun restoreScreen(from: Activity): RestoreBackupActivity {
        val next = shadowOf(from).nextStartedActivity!!
        assertEquals(RestoreBackupActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(RestoreBackupActivity::class.java, next).setup().get()
    }

    /**
     * Returns null unless the latest dialog is still showing, so a dismissed dialog does not
     * count.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun restoreFromIntroBringsTheBackupBack() {
        val b = Robolectric.buildActivity(GoogleDriveBackup::class.java).setup().get()
        // The seeded timer is kept to compare against what the restore brings back.
        val timer = d.seed(b)
        // sortBy is set before the backup and changed after it, so reading SORT_BY_MILESTONE later
        // proves the setting came from the backup.
        b.appSettings.sortBy = Constants.SORT_BY_MILESTONE
        backUp()
        // d.files() holds exactly one backup here; its byte length feeds the size text checked
        // below.
        val zip = d.files().single()
        // Everything is lost; the account too.
        d.vm(b).deleteTimer(timer.userTimer)
        d.timers(b) { it.isEmpty() }
        b.appSettings.sortBy = Constants.SORT_BY_START_TIME
        // After signing out, the restore screen opens without an account, as the next check
        // confirms.
        b.googleDriveHelper.signOut()

        val intro = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(intro, R.id.restore)
        val r = restoreScreen(intro)
        assertFalse(shown(r, R.id.account))
        // The first load_backup click signs in and looks up the backup. Once it is found, the same
        // button reads restore_now, and a second click starts the restore.
        click(r, R.id.load_backup)
        d.signIn(r)
        d.waitFor("backup found") { shown(r, R.id.sizeInfo) }
        assertEquals(DriveRig.EMAIL, text(r, R.id.email))
        assertEquals(app.getString(R.string.restore_now), text(r, R.id.load_backup))
        // The size line is the zip's byte length formatted by getFileSize.
        assertEquals(app.getString(R.string.size, zip.length().getFileSize(r)), text(r, R.id.sizeInfo))

        click(r, R.id.load_backup)
        assertEquals(WorkInfo.State.SUCCEEDED, d.run("RESTORE_WORKER").state)
        val restored = d.timers(b) { it.size == 1 }.single()
        // The restored value must equal the one seeded before the backup.
        assertEquals(timer, restored)
        assertEquals(Constants.SORT_BY_MILESTONE, b.appSettings.sortBy)
        d.waitFor("restart dialog") {
            dialogMessage() == app.getString(R.string.restore_was_successful_you_need_to_restart_the_app_to_complete_the_process)
        }
        assertEquals(app.getString(R.string.restart_now),
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The app restarted goes straight to Home.
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(start).nextStartedActivity!!.component!!.className)
        // Opened again later, the screen does not replay the finished restore.
        ShadowDialog.getLatestDialog().dismiss()
        // Built with no intent after the earlier dialog was dismissed, so any dialog showing
        // afterwards would be a replay.
        Robolectric.buildActivity(RestoreBackupActivity::class.java).setup()
        d.waitFor("idle") { true }
        assertEquals(null, dialogMessage())
    }

    /** Timers come back by id (not doubled), relapses with them, and every kind of setting; keys added later stay. */
    @Test
    fun backupZipRestoresTimersRelapsesAndSettings() {
        val b = Robolectric.buildActivity(GoogleDriveBackup::class.java).setup().get()
        val timer = d.seed(b)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Before the backup, one setting of each kind is set: a string, the backup frequency, a
        // Long, a Boolean and a raw Float key. Each is changed again afterwards, so the restore
        // has to put it back.
        b.appSettings.sortBy = Constants.SORT_BY_MILESTONE
        b.backupHelper.setBackupFrequency(BackupHelper.BCK_WEEKLY)
        b.appSettings.tempValue = 1234L
        b.appSettings.introShown = true
        prefs.edit().putFloat("scale", 1.5f).commit()
        backUp()

        // Changing the milestone and removing the relapse after the backup. The restore must undo
        // both without adding a second copy of the timer.
        d.vm(b).updateTimer(timer.userTimer.copy(mileStone = "MS_1_MONTH"))
        d.vm(b).deleteRelapseById(timer.relapses.single().relapseId)
        d.timers(b) { it.single().relapses.isEmpty() && it.single().mileStone == "MS_1_MONTH" }
        b.appSettings.sortBy = Constants.SORT_BY_START_TIME
        b.backupHelper.setBackupFrequency(BackupHelper.BCK_NEVER)
        b.appSettings.tempValue = 99L
        b.appSettings.introShown = false
        prefs.edit().putFloat("scale", 3f).commit()
        // selectedCurrency is first set after the backup, so the backup holds no value for it; the
        // later check shows the restore leaves it in place.
        b.appSettings.selectedCurrency = CPCountry(currencySymbol = "€")

        // restoreFileId names the single folder entry the backup left in d.folder. The crafted and
        // gone cases below use the same layout: a folder holding timestamp_backup.zip.
        b.backupHelper.restoreFileId = d.folder.list()!!.single()
        b.backupHelper.startRestoreNow()
        assertEquals(WorkInfo.State.SUCCEEDED, d.run("RESTORE_WORKER").state)
        assertEquals(timer, d.timers(b) { it.single().relapses.size == 1 }.single())
        assertEquals(Constants.SORT_BY_MILESTONE, b.appSettings.sortBy)
        assertEquals(BackupHelper.BCK_WEEKLY, b.backupHelper.getBackupFrequency())
        assertEquals(1234L, b.appSettings.tempValue)
        assertTrue(b.appSettings.introShown)
        assertEquals(1.5f, prefs.getFloat("scale", 0f))
        assertEquals("€", b.appSettings.selectedCurrency!!.currencySymbol)

        // A backup whose entry reaches outside the app folder: that entry is skipped, the rest restored.
        val dir = File(d.folder, "crafted").apply { mkdirs() }
        ZipOutputStream(File(dir, "timestamp_backup.zip").outputStream()).use { z ->
            z.putNextEntry(ZipEntry("../../escaped.txt"))
            z.write("x".toByteArray())
            z.putNextEntry(ZipEntry("timestamp.config"))
            // dbId 40 differs from the stored timer's, so the restore adds this timer and the
            // store then holds two.
            z.write("""{"userTimers":[{"timerId":"COFFEE","startTime":5,"mileStone":"MS_24_HOUR","dbId":40,
                "prefillTimer":{"title":"Coffee","id":"COFFEE","costingId":"costing_money"}}],"relapses":[]}""".toByteArray())
        }
        b.backupHelper.restoreFileId = "crafted"
        b.backupHelper.startRestoreNow()
        assertEquals(WorkInfo.State.SUCCEEDED, d.run("RESTORE_WORKER").state)
        assertEquals("Coffee", d.timers(b) { it.size == 2 }.single { it.dbId == 40 }.timerDetail.title)
        val appFolder = File(app.filesDir.absolutePath + app.getString(R.string.Directory))
        // canonicalFile resolves the .. segments, so this checks the real spot outside the app
        // folder where the entry would have landed.
        assertFalse(File(appFolder, "../../escaped.txt").canonicalFile.exists())
    }

    @Test
    fun cancelledSignInNoBackupAndVanishedBackup() {
        val intro = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(intro, R.id.restore)
        val r = restoreScreen(intro)
        click(r, R.id.load_backup)
        // With null, sign-in ends without an account: the login toast appears and the account view
        // stays hidden.
        d.signIn(r, null)
        assertEquals(app.getString(R.string.unable_to_login_check_your_internet), ShadowToast.getTextOfLatestToast())
        assertFalse(shown(r, R.id.account))

        // Signed in to an account without a backup: said so, and the user may skip.
        click(r, R.id.load_backup)
        d.signIn(r)
        // With no backup on the account, the toast names the email, skip appears and the button
        // keeps its load_backup label.
        d.waitFor("no backup") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_backup_found_on_this_account, DriveRig.EMAIL) }
        assertTrue(shown(r, R.id.skip))
        assertEquals(app.getString(R.string.load_backup), text(r, R.id.load_backup))

        // A backup found, then gone from Drive before the restore: the restore fails and says so.
        File(d.folder, "gone").mkdirs()
        File(d.folder, "gone/timestamp_backup.zip").writeText("zip")
        click(r, R.id.load_backup)
        d.waitFor("backup found") { shown(r, R.id.sizeInfo) }
        // Deleting it after the size is shown leaves the screen pointing at a backup that no
        // longer exists.
        File(d.folder, "gone").deleteRecursively()
        click(r, R.id.load_backup)
        // The worker fails, an error toast follows and no success dialog is shown.
        assertEquals(WorkInfo.State.FAILED, d.run("RESTORE_WORKER").state)
        d.waitFor("error toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.restore_error_try_again) }
        assertEquals(null, dialogMessage())

        // Skip marks the intro as shown, starts Home and finishes the restore screen.
        click(r, R.id.skip)
        assertTrue(r.appSettings.introShown)
        assertEquals(HomeActivity::class.java.name, shadowOf(r).nextStartedActivity!!.component!!.className)
        assertTrue(r.isFinishing)
    }
}
