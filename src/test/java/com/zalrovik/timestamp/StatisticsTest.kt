/*
 * Checks the statistics sheet end to end, and the streak and waste rules it displays. The first
 * test opens the detail screen for TIMER_ID 1 and stores a timer and two relapses through its
 * TimerViewModel. It adds a third relapse through the add dialog, then opens the sheet from the
 * menu and reads its rows. Recreating the activity then checks that the sheet is gone. The second
 * test calls the formatting methods of UserTimerWithRelapses and Relapse directly on built
 * objects, with no screen.
 */
package com.zalrovik.timestamp

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.countrypicker.models.CPCountry
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.ui.activities.TimerDetailActivity
import com.zalrovik.timestamp.ui.adapter.TitleValueAdapter
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs
import com.zalrovik.timestamp.utils.extensions.getDate
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The statistics sheet, opened from the timer detail screen. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    /**
     * Supplies the launch helper and the WorkManager test driver. close is called after each test.
     */
    private val screens = TimerScreens()

    @After
    fun close() = screens.close()

    @Test
    fun statisticsSheetShowsStreaksRelapsesAndWaste() {
        val app = screens.app
        // The controller is kept so the activity can be recreated at the end.
        val controller = screens.launch(TimerDetailActivity::class.java, Intent(app, TimerDetailActivity::class.java).putExtra("TIMER_ID", 1))
        val a = controller.get()
        // Uses the same owner as the activity, so this is the view model instance the screen
        // observes.
        val vm = ViewModelProvider(a)[TimerViewModel::class.java]
        val now = System.currentTimeMillis()
        // insertTimer is a suspend function, so it runs inside runBlocking.
        runBlocking { vm.insertTimer(UserTimer("VIDEO_GAMES", "", now - 10 * day, "MS_2_WEEK",
            prefillTimer = PrefillTimer("Video games", "VIDEO_GAMES", "costing_time"))) }
        vm.addRelapse(Relapse(1, "", 90, now - 7 * day))
        vm.addRelapse(Relapse(1, "", 45, now - 2 * day))
        // addRelapse returns before the write lands. waitFor polls until the screen's copy holds
        // both relapses.
        waitFor { a.userTimerWithRelapses.relapses.size == 2 }
        // A third, now, of 1h 05m through the add dialog's hour and minute steps.
        a.findViewById<View>(R.id.add_relapse)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // Two minute steps up and one down leave a single step, which the next line checks is
            // 5.
            listOf(R.id.addHour, R.id.addMinutes, R.id.addMinutes, R.id.minusMinutes).forEach { findViewById<View>(it)!!.performClick() }
            assertEquals("5", findViewById<TextView>(R.id.minutesText)!!.text.toString())
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The dialog's save is asynchronous too, so the test waits for the third relapse to
        // arrive.
        waitFor { a.userTimerWithRelapses.relapses.size == 3 }

        shadowOf(a).clickMenuItem(R.id.statistics)
        // Lets the posted transaction attach the sheet before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("statistics_bs") as StatisticsBs
        // Reads the rows the adapter was last given, as title and value pairs.
        val rows = (sheet.requireView().findViewById<RecyclerView>(R.id.list)!!.adapter as TitleValueAdapter)
            .currentList.map { it.title to it.value }
        assertEquals("Day you started", rows[0].first)
        // The start row is formatted by the same getDate the app uses, so the date format need not
        // be spelled out.
        assertEquals(getDate(now - 10 * day), rows[0].second)
        assertEquals("5d 00h 00m 00s", rows[1].second) // gaps of 3, 5, 2 days and a moment
        // The shortest gap runs from the relapse just added to now, only milliseconds long. Only
        // the prefix is fixed.
        assertTrue(rows[2].second, rows[2].second.startsWith("0d 00h 00m"))
        assertEquals("3", rows[3].second)
        // 90 + 45 + 65 minutes (the 1h 05m relapse) makes 200 minutes, which is 3h 20m.
        assertEquals("3h 20m", rows[4].second)

        // Recreated with the sheet open (a rotation), the sheet has lost its timer and closes.
        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After the rebuild, no fragment is left under the sheet's tag.
        assertNull(recreated.supportFragmentManager.findFragmentByTag("statistics_bs"))
    }

    /** Streaks, wasted money and time as the detail screen, sheet and relapse rows show them. */
    @Test
    fun streakAndWasteRules() {
        val now = System.currentTimeMillis()
        // Every built timer started 50 days before now. The costing id picks money, time or
        // mind-space formatting.
        fun timer(costing: String, vararg relapses: Relapse) = UserTimerWithRelapses(
            UserTimer(startTime = now - 50 * day, prefillTimer = PrefillTimer(costingId = costing)), relapses.toList())
        // Relapses out of time order: gaps are 10, 30 and 10 days (to now).
        val money = timer("costing_money", Relapse(moneyOrTime = 10, time = now - 10 * day),
            Relapse(moneyOrTime = 5, time = now - 40 * day))
        // The longest streak is the 30 days between the two relapses. It is found even though the
        // later relapse comes first in the list.
        assertEquals("30d 00h 00m 00s", money.longestStreak())
        assertEquals("10d 00h 00m 00s", money.smallestStreak())
        // Without relapses both streaks run from the start.
        val none = timer("costing_money")
        // Only the prefix is compared, because the gap to now grows by the milliseconds the test
        // takes.
        assertTrue(none.longestStreak().startsWith("50d 00h 00m"))
        // The first 10 characters, "50d 00h 00", match because the single streak is both the
        // longest and the smallest.
        assertEquals(none.longestStreak().take(10), none.smallestStreak().take(10))

        val euro = CPCountry(currencySymbol = "€")
        // 10 + 5 are summed and prefixed with the symbol and a space.
        assertEquals("€ 15", money.getAllWasted(euro))
        // With no country, the bare sum is shown.
        assertEquals("15", money.getAllWasted(null))
        // 90 + 45 = 135 minutes, which is 2h 15m.
        assertEquals("2h 15m", timer("costing_time", Relapse(moneyOrTime = 90), Relapse(moneyOrTime = 45)).getAllWasted(euro))
        // Under an hour, the hours part is left out.
        assertEquals("45m", timer("costing_time", Relapse(moneyOrTime = 45)).getAllWasted(euro))
        // A mind-space timer shows "~" as its total.
        assertEquals("~", timer("costing_mind_space", Relapse(moneyOrTime = 45)).getAllWasted(euro))

        // One relapse row: nothing for a zero amount or a mind-space timer.
        assertEquals("€ 5", Relapse(moneyOrTime = 5).getWasted("costing_money", euro))
        assertEquals("5", Relapse(moneyOrTime = 5).getWasted("costing_money", null))
        assertEquals("1h 30m", Relapse(moneyOrTime = 90).getWasted("costing_time", euro))
        // A zero amount gives an empty string rather than "€ 0".
        assertEquals("", Relapse(moneyOrTime = 0).getWasted("costing_money", euro))
        assertEquals("", Relapse(moneyOrTime = 5).getWasted("costing_mind_space", euro))
    }

    /**
     * Gives up to 100 rounds. Each idles the main looper, rechecks the condition and sleeps 30 ms,
     * so background writes can finish. That allows about 3 seconds before the final assert reports
     * a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(30)
        }
        assertTrue("timed out", condition())
    }
}
