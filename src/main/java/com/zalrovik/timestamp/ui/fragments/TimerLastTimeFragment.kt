/*
 * Shows and edits the start time and milestone of the timer held by the activity-scoped
 * TimerViewModel. The view observes that timer, and each change redraws the start-time row and
 * then the milestone row. Tapping a row opens a date-time picker or a single-choice dialog. The
 * choice is written onto the current timer object and the row is redrawn directly.
 */
package com.zalrovik.timestamp.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.databinding.FragmentAddictionLastTimeBinding
import com.zalrovik.timestamp.utils.PromptUtils
import com.zalrovik.timestamp.utils.extensions.getAllMileStone
import com.zalrovik.timestamp.utils.extensions.getDateTime
import com.zalrovik.timestamp.utils.extensions.getMileStoneText
import com.zalrovik.timestamp.utils.extensions.pickDateTime
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TimerLastTimeFragment : Hilt_TimerLastTimeFragment(R.layout.fragment_addiction_last_time) {

    private lateinit var binding: FragmentAddictionLastTimeBinding
    /**
     * activityViewModels gives this fragment the same instance as the host activity, so edits made
     * here are seen by anything else using that activity's model.
     */
    private val viewModel: TimerViewModel by activityViewModels()

    /**
     * This is re-read on every access, so it stays null until a timer has loaded.
     */
    private val userTimer get() = viewModel.userTimer.value

    companion object {
        @JvmStatic
        fun newInstance() = TimerLastTimeFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddictionLastTimeBinding.bind(view)

        binding.chooseLastTime.root.setOnClickListener { chooseDateTime() }
        binding.chooseMilestone.root.setOnClickListener { chooseMileStone() }

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so binding
        // is only used while it exists.
        viewModel.userTimer.observe(viewLifecycleOwner) { refreshLastTime() }
    }

    private fun refreshMileStone() {
        // This requires a loaded timer, because it is read with !!.
        val mileStone = requireContext().getMileStoneText(userTimer!!.mileStone)

        binding.chooseMilestone.let {
            it.icon.setImageResource(R.drawable.flag_24)
            it.title.setText(mileStone)
        }
    }

    override fun onResume() {
        super.onResume()
        // An unset start (0 or less) is replaced with the current time on each resume. Nothing is
        // set while no timer has been loaded yet.
        if (userTimer != null && userTimer!!.startTime <= 0) {
            userTimer!!.startTime = System.currentTimeMillis()
        }
    }

    private fun refreshLastTime() {
        // A start of 1 or less counts as unset and shows the current time, so a stored 0 displays
        // now.
        val time = if (userTimer == null || userTimer!!.startTime <= 1) System.currentTimeMillis()
        else userTimer!!.startTime

        binding.chooseLastTime.let {
            it.icon.setImageResource(R.drawable.schedule)
            it.title.text = getDateTime(time, requireContext())
        }

        refreshMileStone()
    }

    private fun chooseDateTime() {
        val dateTime =
            if (userTimer == null || userTimer!!.startTime <= 1) System.currentTimeMillis()
            else userTimer!!.startTime

        pickDateTime(this, requireContext(), dateTime) {
            // With no timer loaded, the picked time is not stored, but the row still redraws with
            // the current time.
            userTimer?.startTime = it
            refreshLastTime()
        }
    }

    private fun chooseMileStone() {

        val mileStones = getAllMileStone()
        // This is -1 when the saved milestone is not in the list or no timer is loaded, so no item
        // is preselected.
        val currentSelectedPos = mileStones.indexOfFirst { it == userTimer?.mileStone }

        with(PromptUtils) {
            requireActivity().alertDialog {
                setTitle(getString(R.string.what_s_your_milestone))
                positiveButton(getString(R.string.cancel))

                setSingleChoiceItems(
                    mileStones.map { requireContext().getMileStoneText(it) }.toTypedArray(),
                    currentSelectedPos
                ) { dialog, which ->
                    dialog.dismiss()
                    // Here, which indexes mileStones directly, because the dialog labels were
                    // mapped from that list in the same order.
                    userTimer?.mileStone = mileStones[which]
                    refreshMileStone()
                }
            }.show()
        }
    }

}
