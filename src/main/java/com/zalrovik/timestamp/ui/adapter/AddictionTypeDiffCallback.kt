/*
 * Tells DiffUtil that two PrefillTimer rows are the same row when their ids match, and that a row
 * is unchanged only when the whole objects are equal.
 */
package com.zalrovik.timestamp.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zalrovik.timestamp.data.model.PrefillTimer

internal class AddictionTypeDiffCallback : DiffUtil.ItemCallback<PrefillTimer>() {
    override fun areItemsTheSame(oldItem: PrefillTimer, newItem: PrefillTimer): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PrefillTimer, newItem: PrefillTimer): Boolean {
        return oldItem == newItem
    }
}
