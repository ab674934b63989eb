// Stands in for me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar, which is not served here:
// a View drawing a half-circle arc, a faint track and over it the part of setPercent, in the theme's
// primary colour.
package me.bastanfar.semicirclearcprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class SemiCircleArcProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var percent = 0
    private val oval = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 8 * resources.displayMetrics.density
        color = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary)).run {
            getColor(0, Color.GRAY).also { recycle() }
        }
    }

    fun setPercent(percent: Int) {
        this.percent = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The half circle spans the width and sits in the top half of its circle.
        val inset = paint.strokeWidth / 2
        val radius = minOf(width / 2f - inset, height - 2 * inset)
        oval.set(width / 2f - radius, inset, width / 2f + radius, inset + 2 * radius)
        val color = paint.color
        paint.alpha = 0x40
        canvas.drawArc(oval, 180f, 180f, false, paint)
        paint.color = color
        canvas.drawArc(oval, 180f, 180f * percent / 100, false, paint)
    }
}
