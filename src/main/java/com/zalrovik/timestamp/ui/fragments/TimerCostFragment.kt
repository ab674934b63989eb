/*
 * Builds a selectable list of costing cards for the timer held in the activity-scoped
 * TimerViewModel. Each change to that timer calls refreshCosting, which clears the container and
 * inflates one card per costing. Clicking a card writes its id onto the timer and rebuilds the
 * list, so only the matching card is checked and shows its subtitle.
 */
package com.zalrovik.timestamp.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.databinding.FragmentAddictionCostBinding
import com.zalrovik.timestamp.databinding.ItemCostingBinding
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.getAllCosting
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TimerCostFragment : Hilt_TimerCostFragment(R.layout.fragment_addiction_cost) {

    private lateinit var binding: FragmentAddictionCostBinding

    private val viewModel: TimerViewModel by activityViewModels()

    /**
     * Read fresh on each access; it is null when no timer is loaded, and then clicks change
     * nothing and no card is selected.
     */
    private val userTimer: UserTimer? get() = viewModel.userTimer.value

    @Inject
    lateinit var appSettings: AppSettings

    companion object {
        @JvmStatic
        fun newInstance() = TimerCostFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddictionCostBinding.bind(view)
        viewModel.userTimer.observe(viewLifecycleOwner) {
            refreshCosting()
        }
    }


    private fun refreshCosting() {
        val costingList = requireContext().getAllCosting()

        // Each refresh inflates every card again, so clearing first keeps the list from
        // duplicating.
        binding.costingList.removeAllViews()

        costingList.forEach { costing ->

            val itemBinding =
                ItemCostingBinding.inflate(layoutInflater)

            itemBinding.apply {
                // Selecting a card stores its costing on the timer and redraws the list
                card.setOnClickListener {
                    userTimer?.timerCostingId = costing.id

                    // Changing a field on the held value does not notify LiveData observers, so
                    // the redraw is requested directly.
                    refreshCosting()
                }

                icon.setImageResource(costing.icon)
                title.text = costing.title

                val selected = userTimer?.getCostingId() == costing.id
                subtitle.beVisibleIf(selected)
                subtitle.text = costing.subtitle
                card.isChecked = selected

                binding.costingList.addView(root)
            }

        }

    }


}
