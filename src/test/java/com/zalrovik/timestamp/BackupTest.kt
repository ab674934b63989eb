package com.zalrovik.timestamp

import android.accounts.AccountManager
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.concurrent.futures.ResolvableFuture
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.zalrovik.timestamp.DriveRig.Companion.EMAIL
import com.zalrovik.timestamp.DriveRig.Companion.click
import com.zalrovik.timestamp.DriveRig.Companion.shown
import com.zalrovik.timestamp.DriveRig.Companion.text
import com.zalrovik.timestamp.background.BackupWorker
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.ui.activities.backup.GoogleDriveBackup
import com.zalrovik.timestamp.utils.Constants
import com.zalrovik.timestamp.utils.copyFilesToDestination
import com.zalrovik.timestamp.utils.extensions.getFileSize
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

/** The Drive replacement on loopback (if drive), WorkManager's test driver, the database and the waits. */
internal class DriveRig(drive: Boolean = true) {
    val app = RuntimeEnvironment.getApplication() as AppClass
    val folder: File = Files.createTempDirectory("drive").toFile()
    private val server = if (drive) LocalServer.start(0, folder) else null

    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
    }

    fun stop() { server?.stop(0); folder.deleteRecursively() }

    /** The files the Drive app-data folder holds. */
    fun files(): List<File> = folder.listFiles(File::isDirectory)!!.flatMap { it.listFiles()!!.toList() }

    fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    fun work(tag: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()

    /** Lets the work under tag run (its network is there) and waits until it has finished. */
    fun run(tag: String): WorkInfo {
        val info = start(tag)
        waitFor("$tag to run") { work(tag).single { it.id == info.id }.state.isFinished }
        return work(tag).single { it.id == info.id }
    }

    /** Meets the constraints and the initial delay of the pending work under tag. */
    fun start(tag: String): WorkInfo {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val info = work(tag).single { !it.state.isFinished }
        driver.setInitialDelayMet(info.id)
        driver.setAllConstraintsMet(info.id)
        return info
    }

    /** Answers the sign-in the activity asked for: with an account, or cancelled. */
    fun signIn(activity: Activity, email: String? = EMAIL) {
        val asked = shadowOf(activity).nextStartedActivityForResult ?: error("no sign-in asked")
        shadowOf(activity).receiveResult(asked.intent, if (email == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            email?.let { Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, it) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun vm(activity: ComponentActivity) = ViewModelProvider(ViewModelStore(), activity.defaultViewModelProviderFactory,
        activity.defaultViewModelCreationExtras)[TimerViewModel::class.java]

    /** A smoking timer started two days ago with one relapse a day ago, stored through the view model. */
    fun seed(activity: ComponentActivity): UserTimerWithRelapses {
        val vm = vm(activity)
        runBlocking { vm.insertTimer(UserTimer("SMOKING", "", System.currentTimeMillis() - 2 * DAY, "MS_1_WEEK",
            prefillTimer = PrefillTimer("Smoking", "SMOKING", "costing_money"))) }
        val timer = timers(activity) { it.size == 1 }.single()
        vm.addRelapse(Relapse(timer.dbId, "party", 7, System.currentTimeMillis() - DAY))
        return timers(activity) { it.single().relapses.size == 1 }.single()
    }

    /** The timers as the database holds them, once cond holds. */
    fun timers(activity: ComponentActivity, cond: (List<UserTimerWithRelapses>) -> Boolean): List<UserTimerWithRelapses> {
        val data = vm(activity).allUserTimers
        data.observeForever { }
        waitFor("timers") { data.value?.let(cond) == true }
        return data.value!!
    }

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun choose(position: Int) {
        val list = dialog().listView!!
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        const val EMAIL = "me@mail.example"
        val DAY = TimeUnit.DAYS.toMillis(1)

        fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()
        fun click(a: Activity, id: Int) = a.findViewById<View>(id)!!.performClick()
        fun shown(a: Activity, id: Int) = a.findViewById<View>(id)!!.visibility == View.VISIBLE
    }
}

/** Drive backup from its screen, through BackupWorker, to the local Drive replacement. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val d = DriveRig()
    private val app = d.app

    @After
    fun stop() = d.stop()

    private fun open() = Robolectric.buildActivity(GoogleDriveBackup::class.java).setup().get()

    @Test
    fun backupSignsInUploadsAndStopsWithLogout() {
        val a = open()
        d.seed(a)
        a.appSettings.sortBy = Constants.SORT_BY_MILESTONE
        assertEquals(app.getString(R.string.enable_backup), text(a, R.id.backup))
        assertFalse(shown(a, R.id.driveSettings))

        click(a, R.id.backup)
        d.signIn(a)
        assertEquals(EMAIL, text(a, R.id.email))
        assertEquals(app.getString(R.string.backup_now), text(a, R.id.backup))
        // Signing in schedules the daily backup.
        assertEquals(WorkInfo.State.ENQUEUED, d.work("BACKUP_WORKER_SCHEDULED").single().state)

        click(a, R.id.backup)
        assertEquals(WorkInfo.State.SUCCEEDED, d.run("BACKUP_WORKER").state)
        val zip = d.files().single()
        assertEquals("timestamp_backup.zip", zip.name)
        ZipFile(zip).use { z ->
            val config = z.getInputStream(z.getEntry("timestamp.config")).reader().readText()
            assertTrue(config, config.contains("\"title\":\"Smoking\"") && config.contains("\"remark\":\"party\""))
            val prefs = z.getInputStream(z.getEntry("shared_prefs/${app.packageName}_preferences.xml")).reader().readText()
            assertTrue(prefs, prefs.contains(Constants.SORT_BY_MILESTONE))
        }
        d.waitFor("backup info") { shown(a, R.id.driveInfo) }
        val result = a.backupHelper.lastBackupResult!!
        assertTrue(result.lastBackupStatus)
        assertEquals(zip.length(), result.backupSize)
        assertEquals(app.getString(R.string.size, zip.length().getFileSize(a)), text(a, R.id.sizeInfo))
        // The progress notification had its channel and is gone once the backup is done.
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, nm.notificationChannels.size)
        assertEquals(0, shadowOf(nm).allNotifications.size)

        // Stop and log out: the Drive file is deleted and the account signed out.
        click(a, R.id.stopAndLogout)
        d.confirm()
        d.waitFor("signed out") { text(a, R.id.email) == "-" }
        assertTrue(d.files().isEmpty())
        assertNull(a.backupHelper.lastBackupResult)
        assertEquals(app.getString(R.string.enable_backup), text(a, R.id.backup))
        assertFalse(shown(a, R.id.driveInfo))
    }

    /** The schedule follows the frequency and network chosen; a scheduled run uploads too, over the same file. */
    @Test
    fun scheduleFollowsFrequencyAndNetwork() {
        val a = open()
        click(a, R.id.backup)
        d.signIn(a)
        click(a, R.id.when_to_backup)
        d.choose(3) // weekly
        click(a, R.id.backup_over)
        d.choose(0) // only Wi-Fi
        assertEquals(app.getString(R.string.weekly), text(a, R.id.backup_frequency))
        assertEquals(app.getString(R.string.only_wifi), text(a, R.id.wifi_cellular_info))
        val scheduled = d.work("BACKUP_WORKER_SCHEDULED").single { !it.state.isFinished }
        assertEquals(TimeUnit.DAYS.toMillis(7), scheduled.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.DAYS.toMillis(7), scheduled.initialDelayMillis)
        assertEquals(NetworkType.UNMETERED, scheduled.constraints.requiredNetworkType)

        // Its run backs up; a second (manual) run updates the same Drive file.
        d.start("BACKUP_WORKER_SCHEDULED")
        d.waitFor("scheduled upload") { a.backupHelper.lastBackupResult?.lastBackupStatus == true }
        val id = d.folder.list()!!.single()
        click(a, R.id.backup)
        d.run("BACKUP_WORKER")
        assertEquals(listOf(id), d.folder.list()!!.toList())

        // Never leaves no schedule behind. The picker opens once the screen has seen the run end.
        val picker = d.dialog()
        d.waitFor("the picker") { click(a, R.id.when_to_backup); d.dialog() !== picker }
        d.choose(0)
        assertTrue(d.work("BACKUP_WORKER_SCHEDULED").all { it.state == WorkInfo.State.CANCELLED })
        assertEquals(app.getString(R.string.never), text(a, R.id.backup_frequency))
    }

    @Test
    fun cancelledSignInAndDriveErrors() {
        val a = open()
        // Cancelled sign-in: a toast, still signed out, nothing scheduled.
        click(a, R.id.backup)
        d.signIn(a, null)
        assertEquals(app.getString(R.string.unable_to_login_check_your_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.enable_backup), text(a, R.id.backup))
        assertTrue(d.work("BACKUP_WORKER_SCHEDULED").isEmpty())

        // Signed out, a backup run does nothing and still succeeds.
        a.backupHelper.startBackupNow()
        assertEquals(WorkInfo.State.SUCCEEDED, d.run("BACKUP_WORKER").state)
        assertTrue(d.files().isEmpty())
        assertNull(a.backupHelper.lastBackupResult)

        // Drive unreachable: the run fails; the last good backup's time and size stay, marked failed.
        click(a, R.id.backup)
        d.signIn(a)
        click(a, R.id.backup)
        d.run("BACKUP_WORKER")
        val good = a.backupHelper.lastBackupResult!!
        // Drive fails to overwrite the backup (its stored name is now a folder): the run fails and
        // no second file is made beside it.
        val stored = d.files().single().apply { delete(); resolve("x").apply { parentFile!!.mkdirs() }.writeText("x") }
        click(a, R.id.backup)
        assertEquals(WorkInfo.State.FAILED, d.run("BACKUP_WORKER").state)
        assertEquals(listOf(stored.parentFile!!.name), d.folder.listFiles(File::isDirectory)!!.map { it.name })
        d.stop()
        click(a, R.id.backup)
        assertEquals(WorkInfo.State.FAILED, d.run("BACKUP_WORKER").state)
        val failed = a.backupHelper.lastBackupResult!!
        assertFalse(failed.lastBackupStatus)
        assertEquals(app.getString(R.string.issuse_in_uploading), failed.lastBackupMessage)
        assertEquals(good.backedUpAt, failed.backedUpAt)
        assertEquals(good.backupSize, failed.backupSize)
    }

    /** Stopped by WorkManager while it backs up, the run leaves no progress notification showing. */
    @Test
    fun stoppedBackupRemovesItsNotification() {
        val a = open()
        click(a, R.id.backup)
        d.signIn(a)
        // The stop comes with the first progress update; the updates after it stay pending.
        var updates = 0
        lateinit var worker: ListenableWorker
        worker = TestListenableWorkerBuilder.from(app, BackupWorker::class.java).setWorkerFactory(app.workerFactory)
            .setProgressUpdater { _, _, _ ->
                ResolvableFuture.create<Void>().apply { if (updates++ == 0) { worker.onStopped(); set(null) } }
            }.build()
        worker.startWork()
        d.waitFor("the last progress update") { updates == 2 }
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(nm).allNotifications.size)
    }

    /** Copying into a folder that already holds the name replaces that file only when asked to. */
    @Test
    fun copyKeepsAnExistingFileUnlessReplacing() {
        val source = File(d.folder, "prefs.xml").apply { writeText("new") }
        val target = File(d.folder, "out").apply { mkdirs() }.resolve("prefs.xml").apply { writeText("old") }
        copyFilesToDestination(listOf(source.path), target.parent!!, replaceExisting = false)
        assertEquals("old", target.readText())
        copyFilesToDestination(listOf(source.path), target.parent!!)
        assertEquals("new", target.readText())
    }
}
