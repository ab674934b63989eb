/*
 * Drives the home screen and its neighbours under Robolectric, with every action going through s.
 * Each test seeds timers, launches HomeActivity or CreateTimerActivity with s.launch and waits
 * with s.waitFor until the list or settings have caught up. It then checks both what the
 * RecyclerView shows and what s.stored returns. Row menus are worked through popup, and dialogs
 * are filled in and confirmed with s.dialog and s.press. The theme test changes the process-wide
 * night mode, so it puts MODE_NIGHT_YES back before it ends; tearDown closes s after each test.
 */
package com.zalrovik.timestamp

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zalrovik.timestamp.TimerScreens.Companion.DAY
import com.zalrovik.timestamp.TimerScreens.Companion.HOUR
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.ui.accent.Accent
import com.zalrovik.timestamp.ui.activities.ContactSupport
import com.zalrovik.timestamp.ui.activities.CreateTimerActivity
import com.zalrovik.timestamp.ui.activities.HomeActivity
import com.zalrovik.timestamp.ui.activities.SettingsActivity
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs
import com.zalrovik.timestamp.utils.extensions.getColorPrimary
import com.zalrovik.timestamp.utils.extensions.getSurfaceColor
import com.zalrovik.timestamp.utils.extensions.isNight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The home screen, theme and accent, with the rules they rest on: rolling and sorting. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * One TimerScreens per test instance; every helper and test reaches the screens, the seeded
     * data and the waits through it, and tearDown closes it.
     */
    private val s = TimerScreens()

    @After
    fun tearDown() = s.close()

    /**
     * Returns the controller rather than the activity, so the theme test can watch
     * controller.get() change when Home is recreated.
     */
    private fun home(): ActivityController<HomeActivity> = s.launch(HomeActivity::class.java)

    private fun list(home: HomeActivity) = home.requireViewById<RecyclerView>(R.id.userList)

    /**
     * The cast to ListAdapter of UserTimerWithRelapses is unchecked. currentList gives the
     * submitted order of all rows, including rows not laid out on screen, which childCount would
     * miss.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(home: HomeActivity) =
        (list(home).adapter as ListAdapter<UserTimerWithRelapses, *>).currentList.map { it.timerDetail.title }

    /** Opens the row's popup menu and picks one of its entries. */
    private fun popup(home: HomeActivity, row: Int, entry: Int) {
        // A view holder exists only for a bound row, so callers wait for the rows first; the !!
        // fails the test if the row is not bound.
        list(home).findViewHolderForAdapterPosition(row)!!.itemView.requireViewById<View>(R.id.more).performClick()
        // entry is used as the menu item id. The assertions after each call show that 0 opens
        // statistics, 1 opens edit and 2 opens delete.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(entry, 0)
        s.waitFor("popup") { true }
    }

    @Test
    fun homeListsTimersWithProgressAndOffersStatisticsEditDeleteMenuAndAddNew() {
        // Coffee started two hours ago and Smoking one hour ago, both against the 24-hour
        // milestone.
        s.seed(s.timer("SMOKING", "Smoking", HOUR, "MS_24_HOUR"), s.timer("COFFEE", "Coffee", 2 * HOUR, "MS_24_HOUR"))
        val home = home().get()
        s.waitFor("rows") { list(home).childCount == 2 }
        // R.id.pl is expected to be hidden once rows are present.
        assertEquals(View.GONE, home.requireViewById<View>(R.id.pl).visibility)
        // Oldest start first by default; progress of 2 and 1 hours out of 24.
        val row0 = list(home).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Coffee", row0.requireViewById<TextView>(R.id.title).text.toString())
        // Coffee is 2 of 24 hours, which is 8.33%, shown with one decimal as 8.3%; Smoking would
        // be 1/24, about 4.2%.
        assertEquals("8.3%", row0.requireViewById<TextView>(R.id.textPercentage).text.toString())
        assertEquals(listOf("Coffee", "Smoking"), shown(home))

        // Entry 0 opens the statistics bottom sheet under the tag statistics_bs.
        popup(home, 0, 0)
        assertTrue(home.supportFragmentManager.findFragmentByTag("statistics_bs") is StatisticsBs)

        // Entry 1 opens the edit dialog. The rename is checked in storage rather than in the list,
        // while both timers are still stored.
        popup(home, 0, 1)
        s.dialog().requireViewById<EditText>(R.id.name).setText("Coffee at work")
        s.press(BUTTON_POSITIVE)
        s.waitFor("renamed") { s.stored(home, 2).any { it.timerDetail.title == "Coffee at work" } }

        // Entry 2 asks for confirmation. Afterwards only SMOKING remains and a toast reports the
        // deletion.
        popup(home, 0, 2)
        s.press(BUTTON_POSITIVE)
        assertEquals(listOf("SMOKING"), s.stored(home, 1).map { it.addictionId })
        assertEquals(home.getString(R.string.timer_deleted), ShadowToast.getTextOfLatestToast())

        // Each toolbar item and the add button starts an activity. startedClass is read after
        // every click, so each assertion sees its own launch.
        shadowOf(home).clickMenuItem(R.id.more)
        assertEquals(SettingsActivity::class.java.name, s.startedClass(home))
        shadowOf(home).clickMenuItem(R.id.contact_support)
        assertEquals(ContactSupport::class.java.name, s.startedClass(home))
        home.requireViewById<View>(R.id.addNew).performClick()
        assertEquals(CreateTimerActivity::class.java.name, s.startedClass(home))
    }

    @Test
    fun timersAtFullProgressRollOnceToTheNextMilestoneWhileTheSettingIsOn() {
        // Each timer's progress is its elapsed time over its milestone's length, as the inline
        // notes below work out.
        s.seed(
            s.timer("DRUGS", "Drugs", 2 * DAY, "MS_HOUR"), // 100% of an hour, still 100% of a day
            s.timer("LIE", "Lie", 2 * DAY, "MS_24_HOUR"),
            s.timer("WEED", "Weed", 6 * 365 * DAY, "MS_5_YEAR"), // no milestone after the last
            s.timer("PORN", "Porn", HOUR, "MS_24_HOUR"),
        )
        val home = home().get()
        fun milestones() = s.stored(home, 4).associate { it.addictionId to it.mileStone }
        // LIE at 48 of 24 hours is at 100% and rolls to MS_3_DAYS. Waiting for it and then
        // settling lets the other timers finish their own pass.
        s.waitFor("roll") { milestones()["LIE"] == "MS_3_DAYS" }
        s.settle()
        // Worked: DRUGS at 48 h fills MS_HOUR and rolls once to MS_24_HOUR. There 48/24 caps at
        // 100%, but it does not roll on to MS_3_DAYS. WEED has nothing after MS_5_YEAR, and PORN
        // at 1/24 is not full.
        assertEquals(mapOf("DRUGS" to "MS_24_HOUR", "LIE" to "MS_3_DAYS", "WEED" to "MS_5_YEAR", "PORN" to "MS_24_HOUR"),
            milestones())
        assertEquals(100.0, s.stored(home, 4).first { it.addictionId == "DRUGS" }.percentage, 0.0)

        // With the setting off, a timer at 100% keeps its milestone.
        home.appSettings.rollToNextMileStone = false
        // A fresh HomeActivity is launched so the roll check runs again, now with the setting off.
        val second = home().get()
        s.waitFor("rows") { shown(second).size == 4 }
        s.settle()
        // DRUGS is still at 100%, so keeping MS_24_HOUR here shows that the switch is read.
        assertEquals("MS_24_HOUR", s.stored(second, 4).first { it.addictionId == "DRUGS" }.mileStone)
    }

    @Test
    fun sortDialogOrdersByStartTimeOrMilestoneAscendingOrDescending() {
        // Worked percentages: A is 10 of the 168 hours in a week, about 6%; C is 20 of 24, 83%; B
        // is half of one hour, 50%.
        s.seed(
            s.timer("ALCOHOL", "A", 10 * HOUR, "MS_1_WEEK"), // 6%
            s.timer("SUGAR", "C", 20 * HOUR, "MS_24_HOUR"), // 83%
            s.timer("COFFEE", "B", HOUR / 2, "MS_HOUR"), // 50%
        )
        val home = home().get()
        s.waitFor("rows") { shown(home).size == 3 }
        // The default order is by start time, oldest first: C started 20 h ago, A 10 h ago and B
        // 30 min ago.
        assertEquals(listOf("C", "A", "B"), shown(home))

        // Checks both toggle groups and confirms. It then waits until shown matches expected
        // instead of asserting at once.
        fun sort(by: Int, order: Int, expected: List<String>) {
            shadowOf(home).clickMenuItem(R.id.sort)
            val dialog = s.dialog()
            dialog.requireViewById<MaterialButtonToggleGroup>(R.id.sort_by_group).check(by)
            dialog.requireViewById<MaterialButtonToggleGroup>(R.id.order_by_group).check(order)
            s.press(BUTTON_POSITIVE)
            s.waitFor("order $expected") { shown(home) == expected }
        }
        sort(R.id.milestone_percentage, R.id.ascending, listOf("A", "B", "C"))
        // The choice is saved in appSettings as string constants, not as view ids.
        assertEquals(listOf("SORT_BY_MILESTONE", "ORDER_BY_ASC"), listOf(home.appSettings.sortBy, home.appSettings.orderBy))
        // The dialog opens on the saved choice.
        shadowOf(home).clickMenuItem(R.id.sort)
        val reopened = s.dialog()
        assertEquals(R.id.milestone_percentage, reopened.requireViewById<MaterialButtonToggleGroup>(R.id.sort_by_group).checkedButtonId)
        assertEquals(R.id.ascending, reopened.requireViewById<MaterialButtonToggleGroup>(R.id.order_by_group).checkedButtonId)
        // Dismissed without pressing, so the saved choice stays for the next sort.
        reopened.dismiss()
        sort(R.id.milestone_percentage, R.id.descending, listOf("C", "B", "A"))
        // Start time descending is newest first: B (30 min), A (10 h), C (20 h).
        sort(R.id.start_time, R.id.descending, listOf("B", "A", "C"))
    }

    @Test
    fun themeAccentAndBlackThemeApplyAndHomeRecreatesOnChange() {
        val controller = home()
        try {
            s.settle()
            val first = controller.get()
            val settings = first.appSettings
            // Dark until the user picks a theme, with the default accent.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(ContextCompat.getColor(first, Accent.from(Accent.DEFAULT).getPrimary()), first.getColorPrimary())

            // Changing only the accent is expected to recreate Home; the wait compares identities
            // to detect a new activity.
            settings.accent = Accent.from(0)
            s.waitFor("recreated") { controller.get() !== first }
            // Accent index 0 is read back as the red primary colour on the new activity.
            assertEquals(ContextCompat.getColor(first, R.color.red_primary), controller.get().getColorPrimary())

            val black = ContextCompat.getColor(first, R.color.black)
            // useBlackTheme stays on for the rest of the test. The light and dark checks show the
            // surface is black only while night mode is on.
            settings.useBlackTheme = true
            settings.appTheme = AppCompatDelegate.MODE_NIGHT_NO
            // MODE_NIGHT_NO has the value 1, so both the activity and the global default must have
            // switched to light.
            s.waitFor("light") { !controller.get().isNight && AppCompatDelegate.getDefaultNightMode() == 1 }
            assertNotEquals(black, controller.get().getSurfaceColor())
            settings.appTheme = AppCompatDelegate.MODE_NIGHT_YES
            s.waitFor("dark") { controller.get().isNight }
            assertEquals(black, controller.get().getSurfaceColor())
            // The accent chosen earlier survives both theme switches.
            assertEquals(ContextCompat.getColor(first, R.color.red_primary), controller.get().getColorPrimary())
        } finally {
            // Closed here before the night mode is reset, so no screen is left running under the
            // changed mode.
            s.close()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    @Test
    fun harmlessMistakesAreRefused() {
        // No type chosen: a toast, and the pager stays on the first page.
        val create = s.launch(CreateTimerActivity::class.java).get()
        create.requireViewById<Button>(R.id.next).performClick()
        s.waitFor("toast") { ShadowToast.getTextOfLatestToast() == create.getString(R.string.select_at_least_one) }
        assertEquals(0, create.requireViewById<ViewPager2>(R.id.pager).currentItem)

        // A blank name: a toast, and neither the name nor the milestone picked beside it is saved.
        s.seed(s.timer("SMOKING", "Smoking", HOUR, "MS_24_HOUR"))
        val home = home().get()
        s.waitFor("rows") { list(home).childCount == 1 }
        popup(home, 0, 1)
        val edit = s.dialog()
        // choose(3) picks the same entry that gives one week in the create test. Because the name
        // is rejected, that milestone must not reach storage.
        edit.requireViewById<View>(R.id.choose_mile_stone).performClick()
        s.choose(3)
        edit.requireViewById<EditText>(R.id.name).setText("")
        edit.getButton(BUTTON_POSITIVE).performClick()
        s.waitFor("toast") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.enter_valid_name) }
        // Settling before reading storage gives any pending write a chance to land, so the
        // unchanged values are not just an early read.
        s.settle()
        val saved = s.stored(home, 1).single()
        assertEquals(listOf("Smoking", "MS_24_HOUR"), listOf(saved.timerDetail.title, saved.mileStone))
        // The blank title must not appear in the list either.
        assertFalse(shown(home).contains(""))
    }
}
