/*
 * Runs a three-page timer-creation wizard whose pages are fragments in a ViewPager2, with the
 * chosen timer read from the activity's TimerViewModel. Swiping is turned off, so pages change
 * only through the next and previous buttons. Each page change refreshes those buttons. The first
 * page must produce a timer before the user can advance. On the last page, next stores the timer
 * through the view model, marks the intro as shown and replaces the whole task with HomeActivity.
 */
package com.zalrovik.timestamp.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.databinding.ActivityCreateAddictionBinding
import com.zalrovik.timestamp.ui.base.BaseActivity
import com.zalrovik.timestamp.ui.fragments.TimerCostFragment
import com.zalrovik.timestamp.ui.fragments.TimerLastTimeFragment
import com.zalrovik.timestamp.ui.fragments.TimerTypeFragment
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.showToast
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import kotlinx.coroutines.launch

class CreateTimerActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateAddictionBinding
    private val viewModel: TimerViewModel by viewModels()
    private val totalPages = 3

    /**
     * Reads the view model's current value on every access; canMoveToNextPage treats null as
     * nothing selected yet.
     */
    private val userTimer get() = viewModel.userTimer.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAddictionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Instantiate a ViewPager2 and a PagerAdapter.
        val pagerAdapter = ScreenSlidePagerAdapter(this)
        binding.pager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshButtons()
                }
            })
            // With swiping off, the only way forward is the next button, so the check in
            // canMoveToNextPage cannot be skipped.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
        binding.wormDotsIndicator.attachTo(binding.pager)

        binding.next.setOnClickListener {
            if (isLastPage()) {
                saveUserTimer()
            } else if (canMoveToNextPage()) {
                binding.pager.currentItem = currentPosition + 1
            }
        }

        binding.previous.setOnClickListener {
            if (currentPosition == 0)
                return@setOnClickListener
            binding.pager.currentItem = currentPosition - 1
        }
    }

    private fun isLastPage() = currentPosition == totalPages - 1
    /**
     * Falls back to page 0 if a pager callback fires before the lateinit binding is assigned.
     */
    private val currentPosition get() = if (this::binding.isInitialized) binding.pager.currentItem else 0

    private fun refreshButtons() {
        binding.previous.beVisibleIf(currentPosition > 0)
        binding.next.text = getString(if (isLastPage()) R.string.begin_your_journey else R.string.next)
    }

    private fun canMoveToNextPage(): Boolean {
        // Only the first page is checked; for example, next on page 0 with a null timer shows a
        // toast and stays put, while pages 1 and 2 always advance.
        if (currentPosition == 0 && userTimer == null) {
            showToast(getString(R.string.select_at_least_one))
            return false
        }
        return true
    }

    private fun saveUserTimer() {
        // If no timer is set, pressing next on the last page does nothing.
        userTimer?.let { timer ->
            appSettings.introShown = true
            lifecycleScope.launch {
                showProgress(true)
                // An empty costing id is filled from the prefill timer's costingId before storing.
                if (timer.timerCostingId.isEmpty()) {
                    timer.timerCostingId = timer.prefillTimer.costingId
                }
                viewModel.insertTimer(timer)
                showProgress(false)
                startActivity(Intent(this@CreateTimerActivity, HomeActivity::class.java))
                // Clears this activity and the ones beneath it in the task, so back cannot return
                // to the wizard.
                finishAffinity()
            }
        }
    }

    private fun showProgress(show: Boolean) {
        // Both buttons stay disabled while saving, so a second tap cannot start another insert.
        binding.next.isEnabled = !show
        binding.previous.isEnabled = !show
        binding.progress.beVisibleIf(show)
    }

    /**
     * A simple pager adapter that represents 3 [TimerTypeFragment], [TimerCostFragment] and [TimerLastTimeFragment] objects, in
     * sequence.
     */
    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = totalPages

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> TimerTypeFragment.newInstance()
                1 -> TimerCostFragment.newInstance()
                2 -> TimerLastTimeFragment.newInstance()
                else -> TimerTypeFragment.newInstance()
            }
        }
    }
}
