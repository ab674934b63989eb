/*
 * Shows the user's timers as a list, sorted by the stored sort and order settings, and lets each
 * row be opened, or through a popup menu edited, deleted or shown as statistics. onCreate links
 * the list to the view model's live timers. Each emission shows or hides the empty placeholder,
 * re-sorts the list, and may move finished timers on to their next milestone. Edits, deletes and
 * sort changes go through the view model. Row timers are paused in onPause and redrawn in
 * onResume, and a local broadcast receiver recreates the screen when the theme changes.
 */
package com.zalrovik.timestamp.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.databinding.ActivityHomeBinding
import com.zalrovik.timestamp.databinding.DialogSortBinding
import com.zalrovik.timestamp.databinding.EditAddictionDialogBinding
import com.zalrovik.timestamp.ui.adapter.UserTimerHomeAdapter
import com.zalrovik.timestamp.ui.base.BaseActivity
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.PromptUtils.alertDialog
import com.zalrovik.timestamp.utils.PromptUtils.negativeButton
import com.zalrovik.timestamp.utils.PromptUtils.positiveButton
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.getBroadcastManager
import com.zalrovik.timestamp.utils.extensions.getAllMileStone
import com.zalrovik.timestamp.utils.extensions.getColorPrimary
import com.zalrovik.timestamp.utils.extensions.getMileStoneText
import com.zalrovik.timestamp.utils.extensions.getNextMilestone
import com.zalrovik.timestamp.utils.extensions.showLog
import com.zalrovik.timestamp.utils.extensions.showToast
import com.zalrovik.timestamp.utils.extensions.startWidgetRefresh
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Set after the first roll pass, but only when auto-roll is enabled, so later emissions of the
     * list do not roll milestones again. It starts false again only in a new activity instance,
     * such as one made by recreate after a theme change.
     */
    private var rollingDone = false
    private lateinit var binding: ActivityHomeBinding
    private val viewModel: TimerViewModel by viewModels()

    @Inject
    lateinit var backupHelper: BackupHelper

    /**
     * Built on first use without a lock, because it is touched only from lifecycle and UI
     * callbacks on this activity. A row click opens the detail screen with the row's dbId under
     * "TIMER_ID". The second callback passes the timer, its anchor view and its adapter position
     * on to the popup menu.
     */
    private val userTimerHomeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserTimerHomeAdapter(true, {
            startActivity(
                Intent(
                    this,
                    TimerDetailActivity::class.java
                ).apply { putExtra("TIMER_ID", it.dbId) })
        }, { userTimerWithRelapses, view, pos ->
            showPopUpMenu(userTimerWithRelapses, view, pos)
        })
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Acts only when the "CU_TYPE" extra equals "CU_THEME", and then rebuilds the activity so
        // the new theme applies. Other values, a missing extra and a null intent do nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra("CU_TYPE")) {
                "CU_THEME" -> recreate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.tl.toolbar, getString(R.string.home), setNavIcon = false)
        binding.userList.apply {
            layoutManager = LinearLayoutManager(this@HomeActivity)
            adapter = userTimerHomeAdapter
        }
        binding.addNew.setOnClickListener {
            startActivity(Intent(this, CreateTimerActivity::class.java))
        }
        binding.pl.title.text = getString(R.string.no_timer_text)
        // Any sortBy other than "SORT_BY_MILESTONE" sorts by startTime, and any orderBy other than
        // "ORDER_BY_ASC" sorts descending. For example, milestone sorting with descending order
        // turns percentages 20, 80, 50 into 80, 50, 20.
        viewModel.allUserTimers.observe(this) { timers ->
            showPlaceholder(timers.isEmpty())
            val ascending = appSettings.orderBy == "ORDER_BY_ASC"
            val sortList = if (appSettings.sortBy == "SORT_BY_MILESTONE") {
                if (ascending) {
                    timers.sortedBy { it.percentage }
                } else {
                    timers.sortedByDescending { it.percentage }
                }
            } else {
                if (ascending) {
                    timers.sortedBy { it.startTime }
                } else {
                    timers.sortedByDescending { it.startTime }
                }
            }
            userTimerHomeAdapter.submitList(sortList)
            // Gets the unsorted list, which does not matter here because each timer is checked on
            // its own.
            rollToNext(timers)


        }

        // Runs on every onCreate, including each recreate.
        backupHelper.scheduleBackupWorker()


    }

    /**
     * Each timer at 100 percent or more gets the milestone returned by getNextMilestone. Its
     * userTimer object is changed in place before updateAll receives it. Timers below 100 percent,
     * and timers for which getNextMilestone returns null, are left out of the update.
     */
    private fun rollToNext(timers: List<UserTimerWithRelapses>) {
        if (rollingDone) {
            return
        }

        if (appSettings.rollToNextMileStone) {
            val list = timers.mapNotNull { timer ->
                if (timer.percentage >= 100) {
                    val nextMilestone = getNextMilestone(timer.userTimer.mileStone)
                    nextMilestone?.let {
                        showLog("Old MileStone - ${timer.userTimer.mileStone} New MileStone - $nextMilestone")
                        timer.userTimer.mileStone = nextMilestone
                        timer.userTimer
                    }
                } else {
                    null
                }
            }
            // The event and the batch update happen only when at least one timer changed.
            // rollingDone is still set even when none did.
            if (list.isNotEmpty()) {
                addFirebaseEvent("auto_roll_timer")

                viewModel.updateAll(list)
            }
            rollingDone = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        showLog("onPause")
        pauseTimers()
    }

    /**
     * Delegates to the adapter, which owns the running row timers.
     */
    private fun pauseTimers() {
        userTimerHomeAdapter.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        resumeTimers()
    }

    private fun showPlaceholder(show: Boolean) {
        binding.pl.root.beVisibleIf(show)
    }

    /**
     * Notifies every index of the current list so that each visible row is rebound with fresh
     * values after the pause.
     */
    private fun resumeTimers() {
        userTimerHomeAdapter.currentList.indices.forEach { userTimerHomeAdapter.notifyItemChanged(it) }
    }

    /**
     * The menu is anchored to the row's view. pos is passed only to the edit action, so that one
     * row can be redrawn after an update.
     */
    private fun showPopUpMenu(userTimerWithRelapses: UserTimerWithRelapses, view: View, pos : Int) {
        val labelColorValue = ContextCompat.getColor(this, R.color.colorTextPrimary)
        val menuColor = this.getColorPrimary()

        popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground
            section {
                item {
                    iconDrawable = ContextCompat.getDrawable(this@HomeActivity, R.drawable.monitoring)
                    iconColor = menuColor
                    label = getString(R.string.statistics)
                    labelColor = labelColorValue
                    callback = {
                        StatisticsBs.newInstance(userTimerWithRelapses).show(supportFragmentManager, "statistics_bs")
                    }
                }
                item {
                    iconDrawable = ContextCompat.getDrawable(this@HomeActivity, R.drawable.edit)
                    iconColor = menuColor
                    label = getString(R.string.edit)
                    labelColor = labelColorValue
                    callback = {
                        editUserTimerDialog(userTimerWithRelapses, pos)
                    }
                }
                item {
                    iconDrawable = ContextCompat.getDrawable(this@HomeActivity, R.drawable.delete)
                    iconColor = menuColor
                    label = getString(R.string.delete)
                    labelColor = labelColorValue
                    callback = {
                        deleteUserTimer(userTimerWithRelapses)
                    }
                }
            }
        }.show(this, view)
    }


    /**
     * Nothing is deleted until the user confirms. The toast and the widget refresh follow the call
     * right away, not its completion.
     */
    private fun deleteUserTimer(userTimerWithRelapses: UserTimerWithRelapses) {
        alertDialog {
            setMessage(getString(R.string.delete_add_confirm))
            positiveButton(getString(R.string.delete)) {
                viewModel.deleteTimer(userTimerWithRelapses.userTimer)
                showToast(getString(R.string.timer_deleted))
                startWidgetRefresh()
            }
            negativeButton(getString(R.string.cancel))
        }.show()
    }

    /**
     * newMileStone is a local variable shared by the milestone picker's listener and the Update
     * button. It starts at the current milestone, so pressing Update without picking keeps it. The
     * timer is changed only when Update is pressed with a non-empty name, so Cancel leaves it
     * untouched. A name made only of spaces counts as non-empty.
     */
    private fun editUserTimerDialog(
        originalUserTimerWithRelapses: UserTimerWithRelapses,
        pos: Int
    ) {
        var newMileStone =
            originalUserTimerWithRelapses.userTimer.mileStone
        val userTimer = originalUserTimerWithRelapses.userTimer
        alertDialog {
            setTitle(getString(R.string.edit))
            val dialogBinding = EditAddictionDialogBinding.inflate(layoutInflater).apply {
                name.setText(userTimer.prefillTimer.title)
                val chooseMileStone = this.chooseMileStone
                chooseMileStone.root.setOnClickListener {
                    val allMileStones = getAllMileStone()
                    // Gives -1 when the chosen milestone is not in the list, and then no item
                    // starts checked.
                    val currentPos = allMileStones.indexOf(newMileStone)
                    alertDialog {
                        setTitle(getString(R.string.what_s_your_milestone))
                        // This button is labelled Cancel and only closes the picker. Picking an
                        // item also closes it.
                        positiveButton(getString(R.string.cancel))
                        setSingleChoiceItems(
                            allMileStones.map { getMileStoneText(it) }.toTypedArray(),
                            currentPos
                        ) { dialog, position ->
                            dialog.dismiss()
                            // position indexes allMileStones, because the labels were built from
                            // that list in the same order.
                            newMileStone = allMileStones[position]
                            chooseMileStone.title.text =
                                getMileStoneText(newMileStone)
                        }
                    }.show()
                }
                chooseMileStone.icon.setImageResource(R.drawable.flag_24)
                chooseMileStone.title.text = getMileStoneText(newMileStone)
            }

            setView(dialogBinding.root)

            positiveButton(getString(R.string.update)) {
                if (dialogBinding.name.text.toString().isNotEmpty()) {
                    userTimer.prefillTimer.title = dialogBinding.name.text.toString()
                    userTimer.mileStone = newMileStone
                    viewModel.updateTimer(userTimer)
                    startWidgetRefresh()
                    // pos was captured when the menu opened, so it may point at another row if the
                    // list was re-sorted since then.
                    try {
                        userTimerHomeAdapter.notifyItemChanged(pos)
                    } catch (e: Exception) {
                        // the position may no longer be valid; ignore
                    }
                } else {
                    showToast(getString(R.string.enter_valid_name))
                }
            }
            negativeButton(getString(R.string.cancel))
        }.show()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort -> {
                sortDataBy()
            }

            R.id.more -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }

            R.id.contact_support -> {
                startActivity(Intent(this, ContactSupport::class.java))
            }
        }
        // Every item also falls through to the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog starts with the current settings checked. Any sortBy other than milestone checks
     * start time, which matches the fallback the list observer uses.
     */
    private fun sortDataBy() {
        alertDialog {
            val binding = DialogSortBinding.inflate(layoutInflater)
            binding.sortByGroup.check(
                if (appSettings.sortBy == "SORT_BY_MILESTONE") R.id.milestone_percentage else R.id.start_time
            )
            binding.orderByGroup.check(
                if (appSettings.orderBy == "ORDER_BY_ASC") R.id.ascending else R.id.descending
            )
            setView(binding.root)
            positiveButton(getString(R.string.update)) {
                addFirebaseEvent("sort_updated")
                // Both settings are written before refreshUserTimers is called, so the observer's
                // next sort reads the new values.
                appSettings.sortBy =
                    if (binding.sortByGroup.checkedButtonId == R.id.milestone_percentage) "SORT_BY_MILESTONE" else "SORT_BY_START_TIME"
                appSettings.orderBy =
                    if (binding.orderByGroup.checkedButtonId == R.id.ascending) "ORDER_BY_ASC" else "ORDER_BY_DESC"

                viewModel.refreshUserTimers()
            }
            negativeButton(getString(R.string.cancel))
        }.show()


    }

    /**
     * Receiver handling is done here; see the existing comment.
     */
    override fun onStart() {
        super.onStart()
        // Listens for configuration changes from other screens, such as a theme change in
        // settings. Removed first, so a return to this screen does not register it twice.
        getBroadcastManager().unregisterReceiver(receiver)
        getBroadcastManager().registerReceiver(receiver, IntentFilter("CONFIGURATION_UPDATED"))
    }

    /**
     * The receiver is removed here rather than in onStop, so it keeps receiving theme broadcasts
     * while another screen such as settings is in front.
     */
    override fun onDestroy() {
        getBroadcastManager().unregisterReceiver(receiver)
        super.onDestroy()
    }
}
