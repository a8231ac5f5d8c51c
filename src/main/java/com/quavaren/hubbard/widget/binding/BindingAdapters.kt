package com.quavaren.hubbard.widget.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

// Binding adapters, called by the binding classes with every argument.

fun bindImageTint(view: ImageView, color: Int?) {
    view.imageTintList = color?.let { ColorStateList.valueOf(it) }
}

/**
 * The image in the normal colour, and in the selected one while the view is selected.
 */
fun bindSelectedColorState(view: ImageView, normalColor: Int, selectedColor: Int?) {
    view.imageTintList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(selectedColor ?: normalColor, normalColor),
    )
}

fun bindBackgroundColor(view: View, color: Int?, defaultColor: Int?) {
    (color ?: defaultColor)?.let { view.setBackgroundColor(it) }
}

fun bindPrimaryImageTint(view: ImageView, color: Int?, fallbackColor: Int) {
    view.imageTintList = ColorStateList.valueOf(color ?: fallbackColor)
}
