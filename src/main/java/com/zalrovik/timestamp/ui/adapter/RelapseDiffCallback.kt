/*
 * Tells the relapse list that two Relapse objects are the same row when their relapseId matches,
 * and that the row needs redrawing unless the two are equal under ==.
 */
package com.zalrovik.timestamp.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zalrovik.timestamp.data.model.Relapse

internal class RelapseDiffCallback : DiffUtil.ItemCallback<Relapse>() {
    override fun areItemsTheSame(oldItem: Relapse, newItem: Relapse): Boolean {
        return oldItem.relapseId == newItem.relapseId
    }

    override fun areContentsTheSame(oldItem: Relapse, newItem: Relapse): Boolean {
        return oldItem == newItem
    }
}
