/*
 * Walks the first-run path through real activities. MainActivity seeds the prefill timers and
 * leads either to CreateTimerActivity or to the restore screen. CreateTimerActivity steps through
 * a three-page ViewPager2 (type, cost, milestone), saves a timer and opens Home. Each step waits
 * through s.waitFor for the pager or lists to catch up, then checks both the views and what is
 * stored. Once appSettings.introShown is true, MainActivity forwards to Home and finishes.
 */
package com.zalrovik.timestamp

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.ui.activities.CreateTimerActivity
import com.zalrovik.timestamp.ui.activities.HomeActivity
import com.zalrovik.timestamp.ui.activities.MainActivity
import com.zalrovik.timestamp.ui.activities.backup.RestoreBackupActivity
import com.zalrovik.timestamp.ui.adapter.PrefillTypeAdapter
import com.zalrovik.timestamp.utils.extensions.getAllPrefillTimers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The intro and creating a timer, driven through the real screens. */
@RunWith(RobolectricTestRunner::class)
class IntroAndCreateTest {
    private val s = TimerScreens()

    @After
    fun tearDown() = s.close()

    @Test
    fun introSeedsPrefillTimersOffersStartAndRestoreThenGoesStraightHome() {
        val main = s.launch(MainActivity::class.java).get()
        // The expected set comes from the same prefill source as the app's, so no timer ids are
        // hard-coded.
        val expected = s.app.getAllPrefillTimers().map { it.id }.toSet()
        // Waits on the view model's timer list until its size matches the prefill count, since the
        // list can still be short right after launch.
        val seeded = s.await(s.vm(main).getAllTimers()) { it.size == expected.size }
        assertEquals(expected, seeded.map(PrefillTimer::id).toSet())

        main.requireViewById<View>(R.id.get_started).performClick()
        // startedClass is read after each click, so each assertion sees the activity that click
        // started.
        assertEquals(CreateTimerActivity::class.java.name, s.startedClass(main))
        main.requireViewById<View>(R.id.restore).performClick()
        assertEquals(RestoreBackupActivity::class.java.name, s.startedClass(main))

        // With introShown set, a second launch skips the intro, starts Home and finishes itself.
        main.appSettings.introShown = true
        val again = s.launch(MainActivity::class.java).get()
        assertEquals(HomeActivity::class.java.name, s.startedClass(again))
        assertTrue(again.isFinishing)
    }

    @Test
    fun createPagerSavesTypeCostLastTimeAndMilestoneThenOpensHome() {
        val main = s.launch(MainActivity::class.java).get()
        main.requireViewById<View>(R.id.get_started).performClick()
        // s.next gives the CreateTimerActivity that get_started launched.
        val create = s.next(main)
        val pager = create.requireViewById<ViewPager2>(R.id.pager)
        val next = create.requireViewById<Button>(R.id.next)

        // Page 1: the type, from the seeded prefill list.
        s.waitFor("prefill list") { (create.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0) > 2 }
        val list = create.requireViewById<RecyclerView>(R.id.list)
        val smoking = (list.adapter as PrefillTypeAdapter).currentList.indexOfFirst { it.id == "SMOKING" }
        // RecyclerView binds only rows near the viewport, so the row is scrolled to and awaited
        // before its view holder can be clicked.
        list.scrollToPosition(smoking)
        s.waitFor("smoking row") { list.findViewHolderForAdapterPosition(smoking) != null }
        list.findViewHolderForAdapterPosition(smoking)!!.itemView.performClick()
        next.performClick()
        // The cost page is ready when the pager is on index 1 and its three costing cards are laid
        // out.
        s.waitFor("cost page") { pager.currentItem == 1 && create.findViewById<ViewGroup>(R.id.costing_list)?.childCount == 3 }

        // Page 2: smoking costs money by default; pick time instead.
        val costs = create.requireViewById<ViewGroup>(R.id.costing_list)
        fun card(i: Int) = costs.getChildAt(i).requireViewById<MaterialCardView>(R.id.card)
        // Card 0 is pre-selected for smoking. Checking card 1 clears card 0, and card 1 is saved
        // below as costing_time.
        assertTrue(card(0).isChecked)
        card(1).performClick()
        assertTrue(card(1).isChecked && !card(0).isChecked)
        next.performClick()
        s.waitFor("last page") { pager.currentItem == 2 && create.findViewById<View>(R.id.choose_milestone) != null }
        // On the last page the next button turns into the begin button.
        assertEquals(create.getString(R.string.begin_your_journey), next.text.toString())

        // Page 3: the milestone, one week.
        val milestone = create.requireViewById<View>(R.id.choose_milestone)
        milestone.performClick()
        // Index 3 in the milestone chooser is one week, as the title confirms.
        s.choose(3)
        assertEquals(create.getString(R.string._1_week), milestone.requireViewById<TextView>(R.id.title).text.toString())

        next.performClick()
        s.waitFor("home") { s.startedClass(create) == HomeActivity::class.java.name }
        val saved = s.stored(create as CreateTimerActivity, 1).single().userTimer
        assertEquals(listOf("SMOKING", "costing_time", "MS_1_WEEK"), listOf(saved.timerId, saved.timerCostingId, saved.mileStone))
        // startTime must fall within the last 60 000 ms, so it was set when the timer was saved.
        assertTrue(System.currentTimeMillis() - saved.startTime in 0..60_000)
        // Saving a timer also marks the intro as shown.
        assertTrue(create.appSettings.introShown)

        // Restored after the process is gone, the last page resumes before any timer is chosen.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(create, it) }
        val restored = Robolectric.buildActivity(CreateTimerActivity::class.java).setup(state)
        assertEquals(2, restored.get().requireViewById<ViewPager2>(R.id.pager).currentItem)
        // Closing the controller destroys the rebuilt activity.
        restored.close()
    }
}
