/*
 * Shows a dialog whose RecyclerView has one swatch per accent, the current one drawn with a check
 * mark. Tapping a swatch stores that accent in AppSettings, closes the dialog and recreates the
 * host activity. The adapter is an inner class, so it reads settings and calls pick on the dialog
 * directly.
 */
package com.zalrovik.timestamp.ui.accent

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.databinding.DialogAccentBinding
import com.zalrovik.timestamp.databinding.ItemAccentBinding
import com.zalrovik.timestamp.utils.AppSettings

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * A grid of the accents; picking one saves it and recreates the screen in the new accent.
 */
@AndroidEntryPoint
class AccentCustomizeDialog : Hilt_AccentCustomizeDialog() {

    /**
     * Set by Hilt when the fragment attaches, which is before onCreateDialog and any binding of
     * rows.
     */
    @Inject
    lateinit var settings: AppSettings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Not the fragment's layoutInflater: getting that creates this dialog.
        val binding = DialogAccentBinding.inflate(LayoutInflater.from(requireContext()))
        binding.accentRecycler.adapter = AccentAdapter()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.set_accent)
            .setView(binding.root)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /**
     * The setting is written before recreate(), so the activity rebuilt afterwards is created with
     * the new accent already in settings.
     */
    private fun pick(accent: Accent) {
        settings.accent = accent
        dismiss()
        requireActivity().recreate()
    }

    private inner class AccentAdapter : RecyclerView.Adapter<AccentAdapter.AccentHolder>() {

        /**
         * Positions 0 through Accent.MAX minus 1 are each turned into an accent by Accent.from in
         * onBindViewHolder.
         */
        override fun getItemCount() = Accent.MAX

        /**
         * Passing parent lets the row get layout params from the RecyclerView. attachToParent
         * stays false because the RecyclerView adds the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AccentHolder(ItemAccentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AccentHolder, position: Int) {
            val accent = Accent.from(position)
            holder.binding.accent.apply {
                // The current accent shows a check mark instead of a plain circle.
                setImageResource(if (accent == settings.accent) R.drawable.check_circle_24dp_fill else R.drawable.circle)
                // The tint comes from the accent's primary color resource, so one drawable serves
                // every swatch.
                imageTintList = ContextCompat.getColorStateList(context, accent.getPrimary())
                contentDescription = context.getString(accent.getName())
                // The listener is set on every bind, so a recycled holder picks the accent of its
                // current position.
                setOnClickListener { pick(accent) }
            }
        }

        /**
         * The holder keeps the binding so that onBindViewHolder reaches the accent view without
         * another lookup.
         */
        inner class AccentHolder(val binding: ItemAccentBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
