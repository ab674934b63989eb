/*
 * Shows one timer's statistics as a bottom sheet of five icon, title and value rows. The timer is
 * passed to the one-argument constructor, which newInstance calls. onCreateView inflates the
 * binding. onViewCreated then sets up the RecyclerView, builds the rows and submits them to the
 * adapter. The injected appSettings supplies the currency used for the total-wasted row.
 */
package com.zalrovik.timestamp.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.TitleValueIcon
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.databinding.BsStatisticsBinding
import com.zalrovik.timestamp.ui.adapter.TitleValueAdapter
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.getDate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class StatisticsBs : Hilt_StatisticsBs {

    /**
     * Only the one-argument constructor sets this; onViewCreated reads it, so an instance the
     * system recreates with the no-argument constructor closes there before reading it.
     */
    private lateinit var userTimerWithRelapses : UserTimerWithRelapses
    /**
     * Created on first use in onViewCreated, so each sheet instance keeps a single adapter.
     */
    private val titleValueAdapter by lazy { TitleValueAdapter() }

    private lateinit var binding : BsStatisticsBinding

    @Inject
    lateinit var appSettings: AppSettings

    constructor()

    /**
     * Delegates to the no-argument constructor first, then stores the timer that onViewCreated
     * reads.
     */
    constructor(userTimerWithRelapses: UserTimerWithRelapses) : this(){
        this.userTimerWithRelapses = userTimerWithRelapses
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // without attaching to container.
        binding = BsStatisticsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (a rotation, a restored process), the sheet has lost its timer.
        if (savedInstanceState != null) return dismiss()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.list.adapter = titleValueAdapter
        // Time is checked before money, so a timer costing both gets the schedule icon; one
        // costing neither gets sentiment_calm.
        val icon = if(userTimerWithRelapses.isCostingTime)R.drawable.schedule else{
            if(userTimerWithRelapses.isCostingMoney)R.drawable.payments else R.drawable.sentiment_calm
        }
        // Only a timer costing time or money gets a computed total, in the currently selected
        // currency; any other timer shows the inf_mindspace string instead.
        val costingMoneyAmount = if(userTimerWithRelapses.isCostingTimeOrMoney)userTimerWithRelapses.getAllWasted(
            appSettings.selectedCurrency
        ) else getString(R.string.inf_mindspace)

        // The row order here is the display order; the relapse count is the size of the relapses
        // list as text, so three relapses shows "3".
        val list = listOf(
            TitleValueIcon(R.drawable.award_star,getString(R.string.day_you_started),getDate(userTimerWithRelapses.startTime)),
            TitleValueIcon(R.drawable.favorite,getString(R.string.largest_streak),userTimerWithRelapses.longestStreak()),
            TitleValueIcon(R.drawable.report,getString(R.string.smallest_streak),userTimerWithRelapses.smallestStreak()),
            TitleValueIcon(R.drawable.restart_alt,getString(R.string.total_number_of_replases),userTimerWithRelapses.relapses.size.toString()),
            TitleValueIcon(icon,getString(R.string.total_wasted),costingMoneyAmount),
        )
        // Replaces whatever list the adapter held before with these five rows.
        titleValueAdapter.submitList(list)
    }

    companion object {
        @JvmStatic
        fun newInstance(userTimerWithRelapses: UserTimerWithRelapses
                        ): BottomSheetDialogFragment {
            // The result is returned as a BottomSheetDialogFragment, so callers only need the base
            // type to show it.
            return StatisticsBs(userTimerWithRelapses)
        }
    }
}
