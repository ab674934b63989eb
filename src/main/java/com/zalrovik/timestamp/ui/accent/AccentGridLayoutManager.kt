/*
 * A GridLayoutManager that sets its span count from the usable width so that each column is about
 * 64 dp wide. It recomputes only when the size is non-zero and differs from the previous layout
 * pass. Both stored sizes start at -1, so the first measured pass always computes the span count.
 */
package com.zalrovik.timestamp.ui.accent

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrovik.timestamp.utils.extensions.pxOfDp

import kotlin.math.max

class AccentGridLayoutManager(
    context: Context,
    attrs: AttributeSet,
    @AttrRes defStyleAttr: Int,
    @StyleRes defStyleRes: Int
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var columnWidth: Int = context.pxOfDp(64f)
    private var lastWidth: Int = -1
    private var lastHeight: Int = -1

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (width > 0 && height > 0 &&
            (lastWidth != width || lastHeight != height)) {
            // For example, a width of 400 px with 20 px of padding on each side leaves 360 px;
            // with 128 px columns that gives 2 spans, and max keeps at least 1 span when the view
            // is narrower than a column.
            spanCount = max(1, (width - paddingRight - paddingLeft) / columnWidth)
        }
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }
}
