/*
 * Matches UserTimerWithRelapses rows by dbId, so one timer keeps its row across list updates. It
 * uses == on the whole object to decide whether the row's contents changed and must be rebound.
 */
package com.zalrovik.timestamp.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses

internal class UserAddictionDiffCallback : DiffUtil.ItemCallback<UserTimerWithRelapses>() {
    override fun areItemsTheSame(
        oldItem: UserTimerWithRelapses,
        newItem: UserTimerWithRelapses
    ): Boolean {
        return oldItem.dbId == newItem.dbId
    }

    override fun areContentsTheSame(
        oldItem: UserTimerWithRelapses,
        newItem: UserTimerWithRelapses
    ): Boolean {
        return oldItem == newItem
    }
}
