/*
 * Tests the home-screen widget through Robolectric's AppWidgetManager shadow. Widgets are placed
 * and their drawn views are read for name, elapsed time and logo. Taps are followed to the intent
 * they start. Timers are written through the configure screen's view model, and the
 * widget-to-timer mapping lives in appSettings. refresh runs the one-off refresh work through
 * WorkManager's test driver and checks that it succeeded. DriveRig, built with drive = false,
 * provides the waiting, view-model and stored-timer helpers and is stopped after each test.
 */
package com.zalrovik.timestamp

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.ui.activities.TimerDetailActivity
import com.zalrovik.timestamp.ui.widget.TimerProgressWidget
import com.zalrovik.timestamp.ui.widget.TimerWidgetConfigureActivity
import com.zalrovik.timestamp.utils.extensions.startWidgetRefresh
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The timer widget, its configure screen and RefreshWidgetWorker. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * The shadow creates widgets and returns the view each widget currently shows.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private val minute = TimeUnit.MINUTES.toMillis(1)
    private val rig = DriveRig(drive = false)
    private fun waitFor(what: String, cond: () -> Boolean) = rig.waitFor(what, cond)

    @After
    fun stop() = rig.stop()

    /**
     * The chain is null-safe, so a widget that is not yet drawn gives null and polling can retry.
     */
    private fun name(id: Int) = widgets.getViewFor(id)?.findViewById<TextView>(R.id.addiction_name)?.text?.toString()
    /**
     * Text such as "3d 02h 00m".
     */
    private fun elapsed(id: Int) = widgets.getViewFor(id).findViewById<TextView>(R.id.time_progress)!!.text.toString()

    /** The intent a tap on the widget starts. */
    private fun tap(id: Int): Intent {
        // The click fires the widget's pending intent. The started activity is recorded on the
        // application's shadow.
        widgets.getViewFor(id).findViewById<View>(R.id.widget_holder)!!.performClick()
        return shadowOf(app).nextStartedActivity!!
    }

    /**
     * With a null id, the intent carries no widget id extra.
     */
    private fun configure(id: Int?) = Robolectric.buildActivity(TimerWidgetConfigureActivity::class.java,
        Intent().apply { id?.let { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it) } }).setup().get()

    private fun refresh() {
        // Enqueues the one-off refresh work under WIDGET_REFRESH_WORKER.
        app.startWidgetRefresh()
        // single fails if the tag matches no work or more than one item.
        val work = WorkManager.getInstance(app).getWorkInfosByTag("WIDGET_REFRESH_WORKER").get().single()
        // The test driver leaves constrained work pending until its constraints are marked met.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitFor("refresh") { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state.isFinished }
        // A finished state includes failure and cancellation, so success is asserted separately.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
    }

    /**
     * The costing is money, and the start time is set back from now by ago.
     */
    private fun timer(id: String, title: String, ago: Long) =
        UserTimer(id, "", System.currentTimeMillis() - ago, prefillTimer = PrefillTimer(title, id, "costing_money"))

    @Test
    fun widgetShowsPickedTimerAndOpensItsDetail() {
        // The host places the widget: the periodic refresh starts, and it shows no timer yet.
        val id = widgets.createWidget(TimerProgressWidget::class.java, R.layout.addiction_progress_widget)
        // Placing the widget enqueues periodic work under its own tag. Its interval is checked as
        // 16 minutes.
        val auto = WorkManager.getInstance(app).getWorkInfosByTag("WIDGET_REFRESH_WORKER_AUTO").get().single()
        assertEquals(TimeUnit.MINUTES.toMillis(16), auto.periodicityInfo!!.repeatIntervalMillis)
        waitFor("placeholder") { name(id) == app.getString(R.string.not_found) }

        val a = configure(id)
        val vm = rig.vm(a)
        // 74 hours is 3 days 2 hours. The extra half minute keeps "3d 02h 00m" valid for about 30
        // more seconds of test time.
        runBlocking { vm.insertTimer(timer("ALCOHOL", "Alcohol", TimeUnit.HOURS.toMillis(74) + minute / 2)) }
        val list = a.findViewById<RecyclerView>(R.id.list)!!
        // The list fills asynchronously from the database. A view holder at position 0 means the
        // row has been bound.
        waitFor("timer listed") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The result names the widget being configured.
        assertEquals(id, shadowOf(a).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(a.isFinishing)

        waitFor("timer shown") { name(id) == "Alcohol" }
        assertEquals("3d 02h 00m", elapsed(id))
        val logo = widgets.getViewFor(id).findViewById<ImageView>(R.id.logo)
        // createdFromResId shows which drawable resource the logo was built from.
        assertEquals(R.drawable.liquor, shadowOf(logo!!.drawable).createdFromResId)
        val open = tap(id)
        assertEquals(TimerDetailActivity::class.java.name, open.component!!.className)
        // The configure pick stored this database id against the widget id.
        val dbId = a.appSettings.getUserTimerIdForWidget(id)
        // -2 as the default tells a missing extra apart from the -1 used for no timer.
        assertEquals(dbId, open.getIntExtra("TIMER_ID", -2))

        // A relapse, then the refresh the app starts on a change: the time counts from the relapse.
        vm.addRelapse(Relapse(dbId, time = System.currentTimeMillis() - 5 * minute - minute / 2))
        // Waits until the stored timer holds the relapse before refreshing.
        rig.timers(a) { it.single().relapses.size == 1 }
        refresh()
        waitFor("time from relapse") { elapsed(id) == "0d 00h 05m" }
    }

    /** Each widget id shows its own timer; a deleted timer shows "not found"; a removed widget is forgotten. */
    @Test
    fun widgetIdsMapToTheirTimers() {
        // Places two widgets of the same provider and takes their ids.
        val (one, two) = widgets.createWidgets(TimerProgressWidget::class.java, R.layout.addiction_progress_widget, 2).toList()
        val a = configure(one)
        runBlocking {
            rig.vm(a).insertTimer(timer("COFFEE", "Coffee", minute))
            rig.vm(a).insertTimer(timer("SUGAR", "Sugar", minute))
        }
        // Sorted by title so the destructuring gives coffee, then sugar, whatever order the
        // database returns.
        val (coffee, sugar) = rig.timers(a) { it.size == 2 }.sortedBy { it.timerDetail.title }
        // Mapped directly in appSettings, without going through the configure screen.
        a.appSettings.setUserTimerIdForWidget(one, coffee.dbId)
        a.appSettings.setUserTimerIdForWidget(two, sugar.dbId)
        refresh()
        waitFor("both shown") { name(one) == "Coffee" && name(two) == "Sugar" }

        rig.vm(a).deleteTimer(sugar.userTimer)
        // Waits for the delete to land before refreshing.
        rig.timers(a) { it.size == 1 }
        refresh()
        waitFor("deleted timer") { name(two) == app.getString(R.string.not_found) }
        // A widget whose timer is gone opens the detail screen with -1.
        assertEquals(-1, tap(two).getIntExtra("TIMER_ID", -2))
        assertEquals("Coffee", name(one))

        // The host removes widget one: its mapping goes, the other stays.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, TimerProgressWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, one))
        // The broadcast reaches the provider only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // A forgotten widget reads -1.
        assertEquals(-1, a.appSettings.getUserTimerIdForWidget(one))
        // Mapping keys are the prefix plus the widget id, and only widget two's key remains.
        assertEquals(setOf("widget_for_user_timer_$two"), a.appSettings.getAllWidgetIds().keys)

        // The configure screen opened without a widget id, or left without a pick, places nothing.
        val none = configure(null)
        // Without a widget id, the screen finishes at once and reports cancelled.
        assertTrue(none.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).resultCode)
        val left = configure(two)
        left.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).resultCode)
        // Leaving without a pick keeps the earlier mapping for widget two.
        assertEquals(sugar.dbId, left.appSettings.getUserTimerIdForWidget(two))
    }
}
