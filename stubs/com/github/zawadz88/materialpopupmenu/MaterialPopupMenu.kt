// Stands in for com.github.zawadz88.materialpopupmenu (the popupMenu { section { item { } } } builder),
// which is not served here: a platform PopupMenu in the given style, whose items call back.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit) = MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var style = 0
    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections += SectionHolder().apply(init)
    }

    // Sections are flattened into one list of platform menu items with no divider between them,
    // unlike the library, which sets each section apart in its own popup.
    fun build() = MaterialPopupMenu(style, sections.flatMap { it.items })
}

class SectionHolder {
    internal val items = mutableListOf<ItemHolder>()

    fun item(init: ItemHolder.() -> Unit) {
        items += ItemHolder().apply(init)
    }
}

class ItemHolder {
    var label: String? = null
    var labelColor = 0
    var iconDrawable: Drawable? = null
    var iconColor = 0
    var callback: () -> Unit = {}
}

class MaterialPopupMenu(private val style: Int, private val items: List<ItemHolder>) {

    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor, Gravity.NO_GRAVITY, 0, style)
        items.forEachIndexed { index, item ->
            val title = SpannableString(item.label.orEmpty())
            title.setSpan(ForegroundColorSpan(item.labelColor), 0, title.length, 0)
            popup.menu.add(0, index, index, title)
                .setIcon(item.iconDrawable?.mutate()?.apply { setTint(item.iconColor) })
                .setOnMenuItemClickListener {
                    item.callback()
                    true
                }
        }
        popup.setForceShowIcon(true)
        popup.show()
    }
}
