/*
 * Shows PrefillTimer entries as checkable grid cards that allow a single selection. The selection
 * is stored in two places: the isSelected flag on the item objects themselves, and selectedPos in
 * the adapter. A tap clears the old card, marks the new one, redraws both, and then calls
 * onItemClick. onBindViewHolder only reads isSelected, so the flag on each item is what the cards
 * display.
 */
package com.zalrovik.timestamp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.databinding.ItemAddictionHabitGridBinding

class PrefillTypeAdapter(
    private val onItemClick: (PrefillTimer) -> Unit
) : ListAdapter<PrefillTimer, RecyclerView.ViewHolder>(AddictionTypeDiffCallback()) {

    /**
     * Index of the last tapped card, or -1 while nothing has been tapped. It is not reset when a
     * new list is submitted.
     */
    var selectedPos = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemAddictionHabitGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = PrefillTypeViewHolder(binding)
        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition >= 0) {
                // Clears the previous selection first. For example, with selectedPos 2 and a tap
                // on item 5, item 2 becomes unchecked and is redrawn, then selectedPos becomes 5.
                if (selectedPos >= 0) {
                    getItem(selectedPos).isSelected = false
                    notifyItemChanged(selectedPos)
                }
                selectedPos = holder.bindingAdapterPosition
                // This toggles rather than sets the flag. A second tap on the already selected
                // card first clears it above and then flips it back to true, so the card stays
                // checked.
                getItem(holder.bindingAdapterPosition).isSelected =
                    !getItem(holder.bindingAdapterPosition).isSelected
                notifyItemChanged(holder.bindingAdapterPosition)
                onItemClick(getItem(holder.bindingAdapterPosition))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PrefillTypeViewHolder) {
            val currentItem = getItem(position)
            holder.binding.apply {
                // The card is re-checked from the item on every bind, so a recycled card never
                // keeps the check state of an earlier item.
                card.isChecked=currentItem.isSelected
                icon.setImageResource(currentItem.icon)
                text.setText(currentItem.title)
                text.isSelected = true
            }
        }
    }


    // ViewHolder class
    class PrefillTypeViewHolder(val binding: ItemAddictionHabitGridBinding) :
        RecyclerView.ViewHolder(binding.root)


}
