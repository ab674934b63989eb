/*
 * Gives every subclassed bottom sheet a shared dialog style, a screen-view analytics event named
 * after the concrete subclass, a transparent background, and bottom padding that keeps content
 * above the system bars.
 */
package com.zalrovik.timestamp.ui.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.zalrovik.timestamp.R

open class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it has to be in place before the dialog is built to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report this sheet as a screen view
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            // javaClass resolves to the runtime subclass, so each sheet reports its own name
            // rather than BaseBottomSheet.
            param(FirebaseAnalytics.Param.SCREEN_NAME, this@BaseBottomSheet.javaClass.name)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseBottomSheet.javaClass.simpleName)
        }

        view.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottomInset = systemBarsInsets.bottom
            // Padding equals the system bars' bottom inset, so a 48px navigation bar gives 48px of
            // padding; returning CONSUMED stops child views from receiving these insets.
            view.updatePadding(bottom = bottomInset)
            WindowInsetsCompat.CONSUMED
        }
    }
}
