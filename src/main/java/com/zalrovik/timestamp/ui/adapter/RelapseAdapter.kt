/*
 * Lists the relapses of one timer. Each row shows the relapse time, an optional remark and an
 * optional wasted-money amount. The cost string and currency are fixed for the whole adapter and
 * are passed to each Relapse's getWasted. The overflow button reports its relapse and itself to
 * showMenu.
 */
package com.zalrovik.timestamp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.countrypicker.models.CPCountry
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.databinding.ItemRelapseBinding
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.getTime

class RelapseAdapter(
    private val cost: String,
    private val currency: CPCountry?,
    private val showMenu: (Relapse, View) -> Unit
) : ListAdapter<Relapse, RecyclerView.ViewHolder>(RelapseDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemRelapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = RelapseViewHolder(binding)
        // Only the more button is clickable, not the whole row.
        holder.binding.more.setOnClickListener {
            if (holder.bindingAdapterPosition >= 0) {
                // The button view is passed along so the caller can use it as the anchor for the
                // menu.
                showMenu(getItem(holder.bindingAdapterPosition), holder.binding.more)
            }

        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RelapseViewHolder) {
            val currentItem = getItem(position)
            // A null currency is passed through unchanged. An empty result means there is no
            // amount to show.
            val wastedMoney = currentItem.getWasted(cost, currency)

            holder.binding.apply {
                wasted.text = wastedMoney
                // Hidden whenever getWasted returns an empty string, so rows without an amount
                // take no space.
                wasted.beVisibleIf(wastedMoney.isNotEmpty())
                // The time text comes from a context-aware extension on the relapse time, using
                // the row's own context.
                time.text = currentItem.time.getTime(time.context)
                remark.text = currentItem.remark
                // Visibility is set again on every bind, so a recycled row does not keep the
                // remark visibility of its earlier item.
                remark.beVisibleIf(currentItem.remark.isNotEmpty())


            }
        }
    }

    // ViewHolder class
    class RelapseViewHolder(val binding: ItemRelapseBinding) :
        RecyclerView.ViewHolder(binding.root)


}
