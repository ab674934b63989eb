/*
 * Resolves theme color attributes and Material surface tones from a Context and applies them as
 * view tints, alongside resource loaders that log failures and return a fallback. Most color
 * getters go through getColorFromAttr, which reads the Context's current theme, so their results
 * follow whatever theme that Context carries. The safe loaders share handleResourceFailure, which
 * logs the error and returns the default chosen by the caller.
 */
package com.zalrovik.timestamp.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.google.android.material.R
import com.google.android.material.elevation.SurfaceColors

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // With resolveRefs true, a reference to another attribute or color resource is followed, so
    // data holds the final color value; a typedValue passed in by the caller is overwritten on
    // each call.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * These surface tones come from SurfaceColors, which derives them from the theme, rather than from
 * a single theme attribute.
 */
val Context.surface2Color: Int
    get() = SurfaceColors.SURFACE_2.getColor(this)

val Context.surface4Color: Int
    get() = SurfaceColors.SURFACE_4.getColor(this)

fun Context.getSurfaceColor(): Int
    = getColorFromAttr(R.attr.colorSurface)

fun Context.getColorPrimary(): Int
    = getColorFromAttr(R.attr.colorPrimary)

val Context.colorSurfaceContainerHigh: Int
    get() = getColorFromAttr(R.attr.colorSurfaceContainerHigh)

fun Context.getSurfaceVariantColor(): Int
    = getColorFromAttr(R.attr.colorSurfaceVariant)

fun Context.getSurfaceOnVariantColor(): Int
    = getColorFromAttr(R.attr.colorOnSurfaceVariant)

fun Context.getPrimaryColor(): Int
    = getColorFromAttr(R.attr.colorPrimary)

fun Context.getColorOnPrimary(): Int
    = getColorFromAttr(R.attr.colorOnPrimary)

fun Context.getColorError(): Int
    = getColorFromAttr(R.attr.colorError)

fun Context.getColorOnError(): Int
    = getColorFromAttr(R.attr.colorOnError)

fun Context.getColorSecondary(): Int
    = getColorFromAttr(R.attr.colorSecondary)

fun Context.getColorOnSecondary(): Int
    = getColorFromAttr(R.attr.colorOnSecondary)

fun View.tintView(@ColorInt colorInt: Int) {
    backgroundTintList = ColorStateList.valueOf(colorInt)
}

val Context.surface3Color: Int
    get() = SurfaceColors.SURFACE_3.getColor(this)

fun View.tintToLightColor() {
    backgroundTintList = ColorStateList.valueOf(context.surface3Color)
}

fun View.tintLikeBackground() {
    backgroundTintList = ColorStateList.valueOf(context.getSurfaceColor())
}

fun Context.getColorSafe(color: Int): Int {
    try {
        return ContextCompat.getColor(this, color)
    } catch (e: Exception) {
        // On failure the fallback is the platform black color, loaded through this same function.
        return handleResourceFailure(e, "color", getColorSafe(android.R.color.black))
    }
}

/**
 * Logs the failure and returns the fallback unchanged.
 */
private fun <T> Context.handleResourceFailure(e: Exception, what: String, fallback: T): T {
    showLog("$what load failed")
    e.printStackTrace()
    return fallback
}

fun ImageView.tintColor(color: Int) {
    // SRC_IN keeps the image's alpha and replaces its color, so transparent areas stay
    // transparent.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

val Int.stateList: ColorStateList
    get() = ColorStateList.valueOf(this)

val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)


fun Context.getDimenSizeSafe(dimen: Int): Int {
    try {
        return resources.getDimensionPixelSize(dimen)
    } catch (e: Exception) {
        // A dimension that fails to load yields 0 pixels.
        return handleResourceFailure(e, "dimen", 0)

    }
}

/**
 * Converts using the display density and truncates toward zero: 1dp at density 1.5 gives 1.5 and
 * returns 1, and 24dp at density 2.0 returns 48.
 */
fun Context.pxOfDp(dp: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
).toInt()
