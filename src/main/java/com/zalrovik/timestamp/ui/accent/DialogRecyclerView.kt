package com.zalrovik.timestamp.ui.accent

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * The accent dialog's list; its layout manager comes from the layout.
 */
class DialogRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
