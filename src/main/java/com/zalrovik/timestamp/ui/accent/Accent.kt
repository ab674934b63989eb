/*
 * Accent wraps an index into four parallel resource tables holding names, themes, primary colors
 * and black themes, and each getter reads the same slot. Instances come only from from, which maps
 * an index past the offered range to index 5 and logs it. Equality and hashing use the index
 * alone. MAX hides the last, dynamic slot below API 31, so every table must keep the same length
 * and order.
 */
package com.zalrovik.timestamp.ui.accent

import android.os.Build

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.utils.extensions.showLog

/**
 * The private constructor forces callers through from; the index itself is not checked here.
 */
class Accent private constructor(val index: Int) {

    @StringRes
    fun getName(): Int {
        return ACCENT_NAMES[index]
    }

    @StyleRes
    fun getTheme(): Int {
        return ACCENT_THEMES[index]
    }

    @ColorInt
    fun getPrimary(): Int {
        return ACCENT_PRIMARY_COLORS[index]
    }

    @StyleRes
    fun getBlackTheme(): Int {
        return accentBlackThemes[index]
    }

    override fun equals(other: Any?): Boolean {
        // Two Accents are equal when their indices match, and hashCode agrees, so they work as set
        // and map keys.
        return other is Accent && this.index == other.index
    }

    override fun hashCode(): Int {
        return index.hashCode()
    }

    companion object {
        /**
         * Index 9 is the green entry in each table.
         */
        val DEFAULT = 9

        // The last accent theme is only offered on API 31 and above.
        val MAX: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // MAX is a count, and valid indices are 0 to MAX - 1: with 17 slots it is 17 on API 31
            // and above and 16 below, so index 16 (dynamic) is refused there.
            ACCENT_THEMES.size
        } else {
            ACCENT_THEMES.size - 1
        }

        fun from(@IntRange(from = 0) index: Int): Accent {
            // An index that is too large falls back to slot 5, the blue entry; a negative index
            // passes this check and fails later on the array read in the getters.
            if (index > MAX - 1) {
                showLog("Accent outside of bounds [idx: $index, max: $MAX]")
                return Accent(5)
            }
            return Accent(index)
        }
    }
}

/**
 * One slot per accent, in the same order in every table. The last, dynamic, slot is only offered
 * on API 31 and above (see Accent.MAX).
 */
private val ACCENT_NAMES = intArrayOf(
    R.string.clr_red,
    R.string.clr_pink,
    R.string.clr_purple,
    R.string.clr_deep_purple,
    R.string.clr_indigo,
    R.string.clr_blue,
    R.string.clr_deep_blue,
    R.string.clr_cyan,
    R.string.clr_teal,
    R.string.clr_green,
    R.string.clr_deep_green,
    R.string.clr_lime,
    R.string.clr_yellow,
    R.string.clr_orange,
    R.string.clr_brown,
    R.string.clr_grey,
    R.string.clr_dynamic
)

/**
 * Theme styles in the same slot order as ACCENT_NAMES; the dynamic slot uses the base app theme.
 */
private val ACCENT_THEMES = intArrayOf(
    R.style.AppTheme_Red,
    R.style.AppTheme_Pink,
    R.style.AppTheme_Purple,
    R.style.AppTheme_DeepPurple,
    R.style.AppTheme_Indigo,
    R.style.AppTheme_Blue,
    R.style.AppTheme_DeepBlue,
    R.style.AppTheme_Cyan,
    R.style.AppTheme_Teal,
    R.style.AppTheme_Green,
    R.style.AppTheme_DeepGreen,
    R.style.AppTheme_Lime,
    R.style.AppTheme_Yellow,
    R.style.AppTheme_Orange,
    R.style.AppTheme_Brown,
    R.style.AppTheme_Grey,
    R.style.Base_Theme_TimeStamp
)

/**
 * Black variants in the same slot order; the dynamic slot uses the plain black theme.
 */
private val accentBlackThemes = intArrayOf(
    R.style.AppTheme_Black_Red,
    R.style.AppTheme_Black_Pink,
    R.style.AppTheme_Black_Purple,
    R.style.AppTheme_Black_DeepPurple,
    R.style.AppTheme_Black_Indigo,
    R.style.AppTheme_Black_Blue,
    R.style.AppTheme_Black_DeepBlue,
    R.style.AppTheme_Black_Cyan,
    R.style.AppTheme_Black_Teal,
    R.style.AppTheme_Black_Green,
    R.style.AppTheme_Black_DeepGreen,
    R.style.AppTheme_Black_Lime,
    R.style.AppTheme_Black_Yellow,
    R.style.AppTheme_Black_Orange,
    R.style.AppTheme_Black_Brown,
    R.style.AppTheme_Black_Grey,
    R.style.AppTheme_Black
)

/**
 * Color resources of each accent's primary color.
 */
private val ACCENT_PRIMARY_COLORS = intArrayOf(
    R.color.red_primary,
    R.color.pink_primary,
    R.color.purple_primary,
    R.color.deep_purple_primary,
    R.color.indigo_primary,
    R.color.blue_primary,
    R.color.deep_blue_primary,
    R.color.cyan_primary,
    R.color.teal_primary,
    R.color.green_primary,
    R.color.deep_green_primary,
    R.color.lime_primary,
    R.color.yellow_primary,
    R.color.orange_primary,
    R.color.brown_primary,
    R.color.grey_primary,
    R.color.dynamic_primary
)
