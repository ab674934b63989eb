/*
 * Checks plain rules against the app's resources, with Robolectric supplying the application: the
 * milestone chain and its texts, progress toward a milestone, and the default and stored theme and
 * accent. No screen is launched. The accent check writes through one AppSettings and reads the
 * value back through a new one.
 */
package com.zalrovik.timestamp

import com.zalrovik.timestamp.TimerScreens.Companion.DAY
import com.zalrovik.timestamp.TimerScreens.Companion.HOUR
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.ui.accent.Accent
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.MILESTONE_DURATIONS
import com.zalrovik.timestamp.utils.extensions.calculatePercentage
import com.zalrovik.timestamp.utils.extensions.getAllMileStone
import com.zalrovik.timestamp.utils.extensions.getMileStoneText
import com.zalrovik.timestamp.utils.extensions.getNextMilestone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The milestone, percentage and theme choice rules that Home, creation and theming rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Robolectric's application, used for string lookups and as the settings context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun milestonesStepUpInOrderAndStopAtTheLast() {
        val all = getAllMileStone()
        // getValue throws when a listed milestone has no duration, so this line also checks that
        // the duration table covers the whole list.
        val durations = all.map { MILESTONE_DURATIONS.getValue(it) }
        // A list equals its sorted, de-duplicated copy only when the durations strictly increase
        // in list order.
        assertEquals(durations.sorted().distinct(), durations)
        // Each adjacent pair (a, b) must satisfy getNextMilestone(a) == b, so the chain walks the
        // whole list in order.
        all.zipWithNext().forEach { (a, b) -> assertEquals(b, getNextMilestone(a)) }
        assertNull(getNextMilestone("MS_5_YEAR"))
        assertNull(getNextMilestone("MS_UNKNOWN"))
        // Each has its own text; an unknown one reads "Not supported".
        val texts = all.map { app.getMileStoneText(it) }
        // With n distinct milestone texts, none equal to the not-supported text, adding that text
        // gives n + 1 distinct values, and n + 1 - 1 = n. Any duplicate text or clash lowers the
        // count.
        assertEquals(all.size, (texts + app.getString(R.string.not_supported)).distinct().size - 1)
        assertEquals(app.getString(R.string.not_supported), app.getMileStoneText("MS_UNKNOWN"))
    }

    @Test
    fun percentageCountsFromTheLastRelapseCapsAt100AndTakesAnHourForUnknown() {
        val now = System.currentTimeMillis()
        // 12 of 24 hours gives 50%. The 0.1 tolerance absorbs the milliseconds between reading now
        // and the call.
        assertEquals(50.0, calculatePercentage(now - 12 * HOUR, "MS_24_HOUR"), 0.1)
        // Ten days against a one-week goal would be about 143%, so an exact 100 checks the cap.
        assertEquals(100.0, calculatePercentage(now - 10 * DAY, "MS_1_WEEK"), 0.0)
        // Half an hour gives 50% only if an unknown milestone counts as one hour.
        assertEquals(50.0, calculatePercentage(now - HOUR / 2, "MS_UNKNOWN"), 0.1)
        // Counted from the latest relapse, whatever the list order.
        val timer = UserTimerWithRelapses(UserTimer(startTime = now - 5 * DAY, mileStone = "MS_3_DAYS"),
            listOf(Relapse(time = now - 1 * DAY), Relapse(time = now - 2 * DAY)).reversed())
        // The latest relapse was one day ago, so 1 of 3 days is 33.3%. Counting from the two-day
        // relapse would give 66.7 instead.
        assertEquals(33.3, timer.percentage, 0.1)
        assertEquals(now - DAY, timer.lastTime)
    }

    @Test
    fun themeAndAccentChoice() {
        // This is read before any write in this test, so it holds the defaults.
        val settings = AppSettings(app)
        // Dark with the green accent until the user picks.
        assertEquals(2, settings.appTheme)
        assertEquals(app.getString(R.string.theme_dark), settings.appThemeName)
        assertEquals(R.style.AppTheme_Green, settings.accent.getTheme())
        // An accent outside the table falls back to blue; the dynamic one is offered on API 31+.
        assertEquals(Accent.from(5), Accent.from(99))
        assertEquals(R.style.AppTheme_Black_Blue, Accent.from(99).getBlackTheme())
        assertEquals(R.style.Base_Theme_TimeStamp, Accent.from(16).getTheme())
        settings.accent = Accent.from(0)
        // A new AppSettings sees red, so the write was stored rather than held only by the first
        // instance.
        assertEquals(R.style.AppTheme_Red, AppSettings(app).accent.getTheme())
    }
}
