/*
 * Shows the user's timers, each with an icon, a title, the elapsed time and progress toward its
 * milestone. Every holder runs its own refresh loop on one adapter-wide main-thread Handler: bind
 * draws the row and then posts a Runnable that redraws the time and progress and re-posts itself
 * every 1000 ms. onViewRecycled removes the loop of the holder being recycled, and pauseTimers
 * removes every loop at once. A loop starts again only when its holder is bound again.
 */
package com.zalrovik.timestamp.ui.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.databinding.ItemUserAddictionBinding
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.calculatePercentage
import com.zalrovik.timestamp.utils.extensions.formatMillisToElapsedTime
import com.zalrovik.timestamp.utils.extensions.tintToLightColor

class UserTimerHomeAdapter(
    private val showMore: Boolean = true,
    private val onItemClick: (UserTimerWithRelapses) -> Unit,
    private val onMoreClick: (UserTimerWithRelapses, View, Int) -> Unit
) : ListAdapter<UserTimerWithRelapses, RecyclerView.ViewHolder>(UserAddictionDiffCallback()) {

    /**
     * One handler is shared by all holders. Because of this, pauseTimers can cancel every row's
     * loop with a single call.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemUserAddictionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val holder = UserTimerViewHolder(binding)
        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition >= 0) {
                onItemClick(getItem(holder.bindingAdapterPosition))
            }

        }
        holder.binding.more.setOnClickListener {
            if (holder.bindingAdapterPosition >= 0) {
                // The adapter position is passed along with the item and the anchor view.
                onMoreClick(getItem(holder.bindingAdapterPosition), holder.binding.more,holder.bindingAdapterPosition)
            }

        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserTimerViewHolder) {
            holder.bind()
        }
    }

    /**
     * Without this, a recycled holder would keep its loop running while showing another item's
     * row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is UserTimerViewHolder) {
            holder.stopTimer()  // Stop the timer for recycled views
        }
    }

    fun pauseTimers() {
        // Passing null removes every callback and message on this handler, which means the loops
        // of all visible rows stop. They restart only when their rows are bound again.
        handler.removeCallbacksAndMessages(null)  // Stop the Handler's pending tasks
    }

    /**
     * This is an inner class so that bind can use the adapter's getItem, handler and showMore.
     */
    inner class UserTimerViewHolder(val binding: ItemUserAddictionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var updateTimeRunnable: Runnable? = null

        @SuppressLint("SetTextI18n")
        fun bind() {
            // The item is read from bindingAdapterPosition rather than from onBindViewHolder's
            // position argument.
            val item = getItem(bindingAdapterPosition)
            binding.apply {
                val progressValue = calculatePercentage(item.lastTime, item.mileStone)
                // toInt() drops any fraction for the bar, while the label below shows the value
                // exactly as calculatePercentage returned it.
                progress.setPercent(progressValue.toInt())
                more.beVisibleIf(showMore)
                textPercentage.text = "$progressValue%"
                icon.tintToLightColor()
                more.tintToLightColor()
                icon.setImageResource(item.timerDetail.icon)
                title.text = item.timerDetail.title
                timerText.text = item.lastTime.formatMillisToElapsedTime()

                // Cancels this holder's earlier loop before starting a new one. Without this step,
                // each rebind would add one more per-second loop for the same row.
                updateTimeRunnable?.let { handler.removeCallbacks(it) }

                updateTimeRunnable = object : Runnable {
                    override fun run() {
                        updateTimerText()
                        handler.postDelayed(this, 1000) // Update every second
                    }
                }
                // The first tick runs as soon as the main thread handles it, and later ticks
                // follow 1000 ms apart.
                handler.post(updateTimeRunnable!!)
            }


        }

        @SuppressLint("SetTextI18n")
        private fun updateTimerText() {
            // If the holder is no longer bound, its position is -1 and getItem throws. The error
            // is swallowed here, and run() still re-posts the loop until stopTimer or pauseTimers
            // removes it.
            try {
                val item = getItem(bindingAdapterPosition)
                binding.apply {
                    timerText.text = item.lastTime.formatMillisToElapsedTime()
                    val progressValue = calculatePercentage(item.lastTime, item.mileStone)
                    progress.setPercent(progressValue.toInt())
                    textPercentage.text = "$progressValue%"
                }
            }catch (e: Exception){
                // ignored
            }

        }

        /**
         * Removes the loop and clears the reference, so a later bind starts exactly one fresh
         * loop.
         */
        fun stopTimer() {
            // Stop the runnable when the view is recycled
            updateTimeRunnable?.let {
                handler.removeCallbacks(it)
                updateTimeRunnable = null
            }
        }


    }

}
