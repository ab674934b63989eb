/*
 * Shows a list of PrefillTimer entries, each as a row with its icon and title, and reports the
 * tapped entry to onItemClick. Rows are compared with AddictionTypeDiffCallback when a new list is
 * submitted.
 */
package com.zalrovik.timestamp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.databinding.ItemAddictionHabitBinding

class PrefillAdapter(
    private val context: Context,
    private val onItemClick: (PrefillTimer) -> Unit
) : ListAdapter<PrefillTimer, RecyclerView.ViewHolder>(AddictionTypeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemAddictionHabitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = PrefillViewHolder(binding)
        // The listener is attached once, when the holder is created, and it looks up the item at
        // tap time. A recycled holder therefore always reports the entry it currently shows.
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is unbound
            // or being removed, so taps in that window are ignored instead of making getItem fail.
            if (holder.bindingAdapterPosition >= 0) {
                onItemClick(getItem(holder.bindingAdapterPosition))
            }

        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PrefillViewHolder) {
            val currentItem = getItem(position)
            holder.binding.apply {
                icon.setImageResource(currentItem.icon)
                // The shared row layout has an arrow that this list always hides.
                arrow.visibility = View.GONE
                text.setText(currentItem.title)
            }
        }
    }

    // ViewHolder class
    class PrefillViewHolder(val binding: ItemAddictionHabitBinding) :
        RecyclerView.ViewHolder(binding.root)


}
