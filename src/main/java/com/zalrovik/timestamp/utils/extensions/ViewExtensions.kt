package com.zalrovik.timestamp.utils.extensions

import android.view.View
import android.widget.TextView

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisibleIf(visible: Boolean) = if (visible) beVisible() else beGone()

@JvmName("beVisibleIfView")
fun beVisibleIf(view: View, visible: Boolean) = view.beVisibleIf(visible)

/**
 * Hides with INVISIBLE rather than GONE, so the view keeps its space and its neighbours don't move.
 */
fun beVisibleOrInvisibleIf(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun tintView(view: View, color: Int) = view.tintView(color)

fun tintToLightColor(view: View) = view.tintToLightColor()

fun TextView.getValue() = text.toString()
