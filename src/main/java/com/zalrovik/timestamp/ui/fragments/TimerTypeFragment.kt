/*
 * Shows the timers from the activity-scoped TimerViewModel as a two-column grid and lets the user
 * pick one, since tapping an item hands it to viewModel.setUserTimer. Each time the timer list
 * changes, the observer finds the timer whose id equals the current user timer's timerId, marks
 * its position in the adapter, and only then submits the list.
 */
package com.zalrovik.timestamp.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.databinding.FragmentAddictionTypeBinding
import com.zalrovik.timestamp.ui.adapter.PrefillTypeAdapter
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class TimerTypeFragment : Hilt_TimerTypeFragment(R.layout.fragment_addiction_type) {

    private var binding : FragmentAddictionTypeBinding? = null

    /**
     * Lazy without locking; it is only touched from onViewCreated and the LiveData observer, both
     * on the main thread.
     */
    private val prefillTypeAdapter by lazy (LazyThreadSafetyMode.NONE) {
        PrefillTypeAdapter{ viewModel.setUserTimer(it) }
    }
    internal val viewModel: TimerViewModel by activityViewModels()
    /**
     * Read fresh on every access and may be null before the view model holds a user timer.
     */
    private val userTimer get() = viewModel.userTimer.value

    companion object {
        @JvmStatic
        fun newInstance() = TimerTypeFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddictionTypeBinding.bind(view)

        binding!!.list.apply {
            scheduleLayoutAnimation()
            this.layoutManager = GridLayoutManager(requireContext(),2)
            this.adapter = prefillTypeAdapter
        }

        viewModel.getAllTimers().observe(viewLifecycleOwner) { timers ->
            prefillTypeAdapter.selectedPos = timers.indexOfFirst { it.id == userTimer?.timerId }
            prefillTypeAdapter.submitList(timers)
        }
    }
}
