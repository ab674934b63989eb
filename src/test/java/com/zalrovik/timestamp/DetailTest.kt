/*
 * Robolectric tests of the timer detail screen. The screen opens asking for timer 1 before any
 * timer exists, and timers and relapses then go in through TimerViewModel. waitFor polls the main
 * looper until the observed data reaches the views. cell builds and binds calendar days through
 * the calendar's own day binder, so single days can be tapped. Dialogs are reached as
 * ShadowDialog's latest one. relapseDayRules checks the date rules of UserTimerWithRelapses with
 * no UI at all.
 */
package com.zalrovik.timestamp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.countrypicker.models.CPCountry
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.ui.activities.TimerDetailActivity
import com.zalrovik.timestamp.ui.bottomsheet.FirstRelapseBs
import com.zalrovik.timestamp.utils.extensions.getColorOnError
import com.zalrovik.timestamp.utils.extensions.getDate
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** The timer detail screen, on the app's own database, view model and dialogs. */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    /**
     * Millis in one day, used to date timer starts and relapses back from now.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    private val screens = TimerScreens()

    @After
    fun close() = screens.close()

    private fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A = screens.launch(cls, intent).get()

    @Test
    fun detailAddsEditsAndDeletesRelapses() {
        // Asks for TIMER_ID 1 before anything is stored, so the test relies on the first inserted
        // timer getting id 1.
        val a = launch(TimerDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            TimerDetailActivity::class.java).putExtra("TIMER_ID", 1))
        // Sets the currency symbol so that totals read as "€ n".
        a.appSettings.selectedCurrency = CPCountry(currencySymbol = "€")
        fun text(id: Int) = a.findViewById<TextView>(id)!!.text.toString()
        // No such timer yet: the data stays hidden; it shows once the timer is stored.
        waitFor { a.findViewById<View>(R.id.whole_data)!!.visibility == View.GONE }
        // ViewModelProvider(a) gives the activity's own TimerViewModel, so inserts go through the
        // view model the screen observes.
        val vm = ViewModelProvider(a)[TimerViewModel::class.java]
        runBlocking { vm.insertTimer(UserTimer("SMOKING", "", System.currentTimeMillis() - 3 * day, "MS_1_WEEK",
            prefillTimer = PrefillTimer("Smoking", "SMOKING", "costing_money"))) }
        waitFor { a.findViewById<View>(R.id.whole_data)!!.visibility == View.VISIBLE }
        assertEquals("Smoking", a.supportActionBar!!.title)
        // The percentage has one decimal: 3/7 = 0.4286 is shown as 42.9.
        assertEquals("42.9", text(R.id.textPercentage)) // 3 of 7 days
        // A little over three days has passed, so only the prefix is fixed; the seconds depend on
        // how long the test has run.
        assertTrue(text(R.id.timerText), text(R.id.timerText).startsWith("3d 00h 00m"))
        assertEquals("€ 0", text(R.id.total_wasted))

        // The first relapse: money and remark, then the first-relapse sheet.
        a.findViewById<View>(R.id.add_relapse)!!.performClick()
        dialog().apply {
            findViewById<EditText>(R.id.money)!!.setText("5")
            findViewById<EditText>(R.id.remark)!!.setText("stress")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { text(R.id.total_wasted) == "€ 5" }
        assertTrue(a.supportFragmentManager.findFragmentByTag("first_relapse") is FirstRelapseBs)
        // The relapse ends the three-day run, which becomes the largest streak, and the timer
        // restarts at 0d.
        assertTrue(text(R.id.largest_streak).startsWith("3d 00h 00m"))
        assertTrue(text(R.id.timerText).startsWith("0d 00h 00m"))

        // The calendar marks today as a relapse day; tapping it opens the day's relapses.
        val cell = cell(a, LocalDate.now())
        // Relapse days are drawn in the theme's on-error color.
        assertEquals(a.getColorOnError(), cell.view.findViewById<TextView>(R.id.calendarDayText)!!.currentTextColor)
        // Opens today's relapses sheet, taps the overflow of the first row and runs the menu item
        // with the given id; the call sites use 0 to edit and 1 to delete.
        fun rowMenu(item: Int) {
            cell.view.performClick()
            idle()
            val sheet = a.supportFragmentManager.findFragmentByTag("all_relapses")!!
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)!!
            // Without an explicit measure and layout the RecyclerView creates no rows, and
            // getChildAt(0) would return null.
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            list.getChildAt(0).findViewById<View>(R.id.more)!!.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            idle()
        }
        rowMenu(0) // edit
        dialog().apply {
            // The edit dialog starts with the stored amount of 5.
            assertEquals("5", findViewById<EditText>(R.id.money)!!.text.toString())
            findViewById<EditText>(R.id.money)!!.setText("8")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { text(R.id.total_wasted) == "€ 8" }
        // The day's sheet adds another relapse on that day.
        cell.view.performClick()
        idle()
        a.supportFragmentManager.findFragmentByTag("all_relapses")!!.requireView().findViewById<View>(R.id.add_new)!!.performClick()
        dialog().apply {
            findViewById<EditText>(R.id.money)!!.setText("3")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The new 3 adds to the edited 8, so 8 + 3 = 11.
        waitFor { text(R.id.total_wasted) == "€ 11" }
        assertEquals("Relapse added on ${getDate(System.currentTimeMillis())}", ShadowToast.getTextOfLatestToast())
        // The first row is the relapse edited to 8, so deleting it leaves 11 − 8 = 3.
        rowMenu(1) // delete the first
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { text(R.id.total_wasted) == "€ 3" }
        assertEquals("Relapse deleted", ShadowToast.getTextOfLatestToast())

        // A day after today takes no relapse.
        cell(a, LocalDate.now().plusDays(1)).view.performClick()
        assertEquals("You can't add a relapse on this date", ShadowToast.getTextOfLatestToast())

        // Edit timer: a blank name is refused, a new one is saved.
        shadowOf(a).clickMenuItem(R.id.edit)
        dialog().apply {
            findViewById<EditText>(R.id.name)!!.setText("")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the refusal post its toast before the toast is read.
        idle()
        assertEquals("Enter a valid name", ShadowToast.getTextOfLatestToast())
        shadowOf(a).clickMenuItem(R.id.edit)
        dialog().apply {
            findViewById<EditText>(R.id.name)!!.setText("Cigarettes")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { a.supportActionBar!!.title == "Cigarettes" }

        // Delete timer: the screen's data goes away with it.
        vm.deleteTimer(a.userTimer)
        // Deleting the timer hides the data again, as at launch.
        waitFor { a.findViewById<View>(R.id.whole_data)!!.visibility == View.GONE }
    }

    /** A month's only relapse deleted clears its day; the day's sheet, recreated with the screen, closes. */
    @Test
    fun deletedRelapseDayClearsAndRecreatedSheetCloses() {
        // Keeps the controller so the activity can be recreated later in the test.
        val controller = screens.launch(TimerDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            TimerDetailActivity::class.java).putExtra("TIMER_ID", 1))
        // A var, because recreate replaces the activity instance.
        var a = controller.get()
        val vm = ViewModelProvider(a)[TimerViewModel::class.java]
        // A single now serves as the relapse time, so today's relapse can be found later by exact
        // match.
        val now = System.currentTimeMillis()
        runBlocking { vm.insertTimer(UserTimer("SMOKING", "", now - 120 * day, "MS_1_WEEK",
            prefillTimer = PrefillTimer("Smoking", "SMOKING", "costing_money"))) }
        // Today's relapse and one 100 days back, three months or more away.
        vm.addRelapse(Relapse(1, "", 5, now - 100 * day))
        // Timer id 1 is the timer just inserted, as in the first test.
        vm.addRelapse(Relapse(1, "", 5, now))
        // Counts day labels in the calendar's current views that carry the on-error color, that
        // is, the marked relapse days.
        fun relapseDays() = a.findViewById<CalendarView>(R.id.calendar)!!.descendants
            .count { it.id == R.id.calendarDayText && (it as TextView).currentTextColor == a.getColorOnError() }
        // The relapse from 100 days back is three or more months away from the current month, so
        // only today's day counts and 1 is expected.
        waitFor { a.userTimerWithRelapses.relapses.size == 2 && relapseDays() == 1 }

        // The recreated sheet would have no relapses and no actions.
        cell(a, LocalDate.now()).view.performClick()
        idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("all_relapses") != null)
        // recreate rebuilds the activity, and the sheet is restored with it; the wait also needs
        // the calendar marked again.
        a = controller.recreate().get()
        waitFor { a.supportFragmentManager.findFragmentByTag("all_relapses") == null && relapseDays() == 1 }

        // deleteRelapse only asks first; the confirm click below carries out the deletion.
        a.deleteRelapse(a.userTimerWithRelapses.relapses.single { it.time == now })
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { a.userTimerWithRelapses.relapses.size == 1 }
        // The other relapse is months away, so today's month has no marked day left.
        waitFor { relapseDays() == 0 }
    }

    /** Relapse days and the streak span, as the calendar marks them and the day taps look them up. */
    @Test
    fun relapseDayRules() {
        // Uses the system zone, the same zone millisToLocalDate uses, so grouping by local day
        // does not depend on the machine.
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now()
        // Epoch millis of the given hour on a local date.
        fun at(date: LocalDate, hour: Int) = date.atTime(hour, 0).atZone(zone).toInstant().toEpochMilli()
        val start = at(today.minusDays(5), 9)
        // The relapses fall at 01:00 and 23:00 two days ago and at 00:00 yesterday, the edge hours
        // of local days.
        val timer = UserTimerWithRelapses(UserTimer(startTime = start), listOf(
            Relapse(time = at(today.minusDays(2), 1)), Relapse(time = at(today.minusDays(2), 23)),
            Relapse(time = at(today.minusDays(1), 0))))
        // Grouped by local day, whatever the hour.
        assertEquals(2, timer.getRelapsesOnThisDate(at(today.minusDays(2), 12)).size)
        // The midnight relapse belongs to yesterday, not to the day before.
        assertEquals(1, timer.getRelapsesOnThisDate(at(today.minusDays(1), 23)).size)
        assertFalse(timer.hasAnyRelapseOnThisDate(at(today, 0)))
        assertTrue(timer.isDateInAnyRelapseRange(today.minusDays(2)))
        assertFalse(timer.isDateInAnyRelapseRange(today.minusDays(3)))
        // The streak span runs from the start day to today, both included.
        assertTrue(timer.isDateInBetween(today.minusDays(5)) && timer.isDateInBetween(today))
        assertFalse(timer.isDateInBetween(today.minusDays(6)) || timer.isDateInBetween(today.plusDays(1)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun cell(a: TimerDetailActivity, date: LocalDate): ViewContainer {
        // Builds a new container from the screen's own day binder and binds the date as a month
        // day. The returned view has the screen's coloring and click handling without scrolling
        // the calendar.
        val binder = a.findViewById<CalendarView>(R.id.calendar)!!.dayBinder as MonthDayBinder<ViewContainer>
        return binder.create(a.layoutInflater.inflate(R.layout.calendar_day_layout, null)).also {
            binder.bind(it, CalendarDay(date, DayPosition.MonthDate))
        }
    }

    /**
     * Idles after taking the latest dialog so that its content is ready before the test looks up
     * fields.
     */
    private fun dialog() = (ShadowDialog.getLatestDialog() as AlertDialog).also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 100 rounds of idling and 30 ms sleeps. The check after the loop reports a timeout as a
     * failed assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(30)
        }
        assertTrue("timed out", condition())
    }
}
