package com.zalrovik.timestamp.ui.accent

import android.os.Build

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import com.zalrovik.timestamp.utils.extensions.showLog

/**
 * index selects the same slot in every accent table. Outside this file, instances come only from
 * from().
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

    /**
     * Equality and hash rely only on index.
     */
    override fun equals(other: Any?): Boolean {
        return other is Accent && this.index == other.index
    }

    override fun hashCode(): Int {
        return index.hashCode()
    }

    companion object {
        val DEFAULT = 9

        // The last accent theme is only offered on API 31 and above.
        val MAX: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ACCENT_THEMES.size
        } else {
            ACCENT_THEMES.size - 1
        }

        /**
         * An index at or past MAX is logged and replaced by accent 5, so an out-of-range value
         * does not reach the table lookups.
         */
        fun from(@IntRange(from = 0) index: Int): Accent {
            if (index > MAX - 1) {
                showLog("Account outside of bounds [idx: $index, max: $MAX]")
                return Accent(5)
            }
            return Accent(index)
        }
    }
}
