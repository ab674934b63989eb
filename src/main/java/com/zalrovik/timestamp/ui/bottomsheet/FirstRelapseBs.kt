/*
 * Shows a fixed bottom sheet built from its layout, with a close button that dismisses it. It
 * takes no arguments and sends nothing back to the caller. Its Hilt-generated base class comes
 * from the AndroidEntryPoint annotation.
 */
package com.zalrovik.timestamp.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrovik.timestamp.databinding.BsFirstRelapseBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class FirstRelapseBs : Hilt_FirstRelapseBs() {

    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetDialogFragment {
            return FirstRelapseBs()
        }
    }

    private lateinit var binding: BsFirstRelapseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater instead of the one passed in, and with
        // no container, so the root gets no parent layout params when it is inflated.
        binding = BsFirstRelapseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            close.setOnClickListener {
                dismiss()
            }
        }
    }
}
