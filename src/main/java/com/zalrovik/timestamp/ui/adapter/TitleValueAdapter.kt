/*
 * Binds TitleValueIcon items, given through ListAdapter's submitList, into inflated statistics
 * rows. The diff callback below decides which rows move, appear or rebind when a new list arrives.
 */
package com.zalrovik.timestamp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.data.model.TitleValueIcon
import com.zalrovik.timestamp.databinding.ItemStatisticsBinding

/**
 * Rows of the statistics sheet: an icon, a title and its value.
 */
class TitleValueAdapter : ListAdapter<TitleValueIcon, RecyclerView.ViewHolder>(TitleValueDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleValueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder here comes from onCreateViewHolder, which only makes TitleValueViewHolder,
        // so this check always passes.
        if (holder is TitleValueViewHolder) {
            val currentItem = getItem(position)
            holder.binding.apply {
                icon.setImageResource(currentItem.icon)
                title.text = currentItem.title
                value.text = currentItem.value
            }
        }
    }

    class TitleValueViewHolder(val binding: ItemStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root)
}

internal class TitleValueDiffCallback : DiffUtil.ItemCallback<TitleValueIcon>() {
    override fun areItemsTheSame(oldItem: TitleValueIcon, newItem: TitleValueIcon): Boolean {
        // Rows are matched by title. Two items with the same title count as one row, and a changed
        // value or icon rebinds that row in place instead of moving it.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: TitleValueIcon, newItem: TitleValueIcon): Boolean {
        return oldItem == newItem
    }
}
