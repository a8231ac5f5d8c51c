package com.quavaren.hubbard.widget.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.quavaren.hubbard.R
import com.quavaren.hubbard.data.api.AppScreen
import com.quavaren.hubbard.data.api.toAppScreen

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

/**
 * The icon of the in-app screen named by screen, tinted when a colour is given; a screen the app
 * does not have shows no icon, and hides the view when hideWhenUnknown.
 */
fun bindAppScreen(view: ImageView, screen: String?, color: Int?, hideWhenUnknown: Boolean) {
    val icon = when (screen?.toAppScreen()) {
        AppScreen.REWARDS -> R.drawable.ic_screen_rewards
        AppScreen.LOGIN -> R.drawable.ic_screen_login
        null -> null
    }
    if (icon != null) view.setImageResource(icon) else view.setImageDrawable(null)
    view.visibility = if (icon == null && hideWhenUnknown) View.GONE else View.VISIBLE
    bindImageTint(view, color)
}
