/*
 * Shows a list of strings, one inflated row each. DiffUtil keeps a row only when its text is
 * unchanged.
 */
package com.zalrovik.timestamp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.databinding.ItemChangesBinding

/**
 * One row of text per upcoming change.
 */
class UpcomingChangesAdapter : ListAdapter<String, RecyclerView.ViewHolder>(UpcomingChangesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemChangesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UpcomingChangeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes only this holder type, so this branch is always taken.
        if (holder is UpcomingChangeViewHolder) {
            holder.binding.textview.text = getItem(position)
        }
    }

    class UpcomingChangeViewHolder(val binding: ItemChangesBinding) :
        RecyclerView.ViewHolder(binding.root)
}

internal class UpcomingChangesDiffCallback : DiffUtil.ItemCallback<String>() {
    /**
     * The string is both identity and content. Editing a line's text counts as removing one row
     * and inserting another, and equal strings are taken as the same row.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
