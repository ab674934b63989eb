/*
 * Shared harness that the screen tests create per test. Its constructor installs WorkManager's
 * test driver with the app's worker factory. launch records every ActivityController, so close can
 * destroy them in reverse launch order. The waiting helpers alternate main-looper idling with
 * short sleeps, so background writes and LiveData emissions reach the main thread. stored reads
 * the database through a fresh view model, and the dialog helpers act on the latest AlertDialog.
 */
package com.zalrovik.timestamp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.ui.activities.CreateTimerActivity
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Launches and closes the screens the tests drive, with WorkManager's test driver, and waits on their data. */
internal class TimerScreens {
    /**
     * The cast fails unless the application is AppClass, which supplies workerFactory.
     */
    val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * Every controller launched, kept for close.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Must run before any code asks WorkManager for its instance. SynchronousExecutor runs the
     * enqueued work on the calling thread.
     */
    init {
        // WorkManager's test driver, built with the app's own worker factory.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
    }

    /**
     * The controller is recorded before setup, so an activity that throws during setup is still
     * closed.
     */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup()

    /** Follows the intent the activity started last. */
    fun next(from: Activity): Activity {
        // Robolectric takes the intent off the started-activity queue, so the next call sees the
        // following intent.
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        return launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).get()
    }

    /**
     * This also consumes the intent. Null means nothing was started.
     */
    fun startedClass(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    /** Destroys every activity launched, so none is left listening for broadcasts. */
    fun close() = controllers.reversed().forEach { runCatching { it.close() } }

    /**
     * Returns the same instance the activity's own screen uses.
     */
    fun vm(activity: ComponentActivity) = ViewModelProvider(activity)[TimerViewModel::class.java]

    /**
     * Gives up to 400 rounds of 20 ms looper time and 10 ms real sleep. idleFor also advances the
     * looper's clock, so delayed posts fire as well.
     */
    fun waitFor(what: String, cond: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Lets pending writes and their emissions run. */
    fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    /** The timers as the database holds them now, read through a fresh view model. */
    fun stored(activity: ComponentActivity, size: Int): List<UserTimerWithRelapses> {
        // A new ViewModelStore gives a view model that shares nothing cached with the activity's.
        // The activity's factory and extras build it with the same dependencies.
        val fresh = ViewModelProvider(ViewModelStore(), activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras)[TimerViewModel::class.java]
        // Waits until the list reaches the expected size, because the latest writes may still be
        // arriving.
        return await(fresh.allUserTimers) { it.size == size }
    }

    fun <T> await(data: LiveData<T>, cond: (T) -> Boolean): T {
        // LiveData only updates while it is observed. An empty observer keeps it active so value
        // gets filled in.
        val observer = Observer<T> {}
        data.observeForever(observer)
        try {
            waitFor("data") { data.value?.let(cond) == true }
            return data.value!!
        } finally {
            // Removed in finally, so a timeout also leaves no observer behind.
            data.removeObserver(observer)
        }
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks an entry of the latest single-choice dialog. */
    fun choose(position: Int) {
        val list = dialog().listView!!
        // getView builds the row, so the click carries a real view, position and id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // A condition of true idles once and returns, letting the click's posted work run.
        waitFor("choice") { true }
    }

    fun press(button: Int) {
        dialog().getButton(button).performClick()
        // Idles once, so the button's posted work runs before the caller reads the result.
        waitFor("button") { true }
    }

    /** Saves timers through the creation screen's view model, as Begin does. */
    fun seed(vararg timers: UserTimer) {
        // Launches the creation screen only for its view model. close destroys it along with the
        // rest.
        val create = launch(CreateTimerActivity::class.java).get()
        runBlocking { timers.forEach { vm(create).insertTimer(it) } }
    }

    /**
     * The start time is set back from the current time by startedAgoMs, and the costing is mind
     * space.
     */
    fun timer(id: String, title: String, startedAgoMs: Long, mileStone: String) = UserTimer(
        timerId = id, startTime = System.currentTimeMillis() - startedAgoMs, mileStone = mileStone,
        prefillTimer = PrefillTimer(title, id, "costing_mind_space"))

    companion object {
        // One hour in milliseconds. DAY is 86,400,000.
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
    }
}
