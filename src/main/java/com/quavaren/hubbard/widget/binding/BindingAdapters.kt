package com.quavaren.hubbard.widget.binding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bumptech.glide.Glide
import com.quavaren.hubbard.data.hll.Reward
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import com.quavaren.hubbard.R
import com.quavaren.hubbard.data.api.AppScreen
import com.quavaren.hubbard.data.api.toAppScreen

// Binding adapters, called by the binding classes with every argument.

fun bindImageTint(view: ImageView, color: Int?) {
    // A null colour clears the tint.
    view.imageTintList = color?.let { ColorStateList.valueOf(it) }
}

/**
 * The image in the normal colour, and in the selected one while the view is selected.
 */
fun bindSelectedColorState(view: ImageView, normalColor: Int, selectedColor: Int?) {
    // The first matching state wins, and the empty set matches every state, so the selected entry
    // must come first.
    view.imageTintList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(selectedColor ?: normalColor, normalColor),
    )
}

/**
 * With both colours null, the background stays as it was.
 */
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
        // Reached for a null screen and for a name that toAppScreen maps to no AppScreen.
        null -> null
    }
    if (icon != null) view.setImageResource(icon) else view.setImageDrawable(null)
    // An unknown screen leaves the view visible but empty unless hideWhenUnknown is set.
    view.visibility = if (icon == null && hideWhenUnknown) View.GONE else View.VISIBLE
    // Applied after the image, and a null colour clears any earlier tint.
    bindImageTint(view, color)
}

/**
 * Loads the image at url, showing placeholder meanwhile and error if it fails; circleCrop crops
 * it to a circle.
 */
fun bindSrcUrl(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean?, dontAnimate: Boolean?) {
    var request = Glide.with(view).load(url).placeholder(placeholder).error(error)
    if (circleCrop == true) request = request.circleCrop()
    if (dontAnimate == true) request = request.dontAnimate()
    request.into(view)
}

/**
 * Each time-based reward type has its colour.
 */
fun bindRewardProgressColor(view: ProgressBar, type: Reward.RewardType?) {
    val color = when (type) {
        Reward.RewardType.DAILY -> R.color.reward_daily
        Reward.RewardType.WEEKLY -> R.color.reward_weekly
        Reward.RewardType.MONTHLY -> R.color.reward_monthly
        Reward.RewardType.ALL_TIME -> R.color.reward_all_time
        else -> null
    }
    // Types without a colour, and a null type, clear the tint.
    view.progressTintList = color?.let { ColorStateList.valueOf(view.context.getColor(it)) }
}

/**
 * The listening hours a time-based reward asks for; nothing for the others.
 */
fun bindRewardHours(view: TextView, reward: Reward?) {
    val hours = reward?.takeIf { it.isTimeBased }?.hours
    // hours picks the plural form and fills the count. For example, 1 gives the singular string.
    view.text = hours?.let { view.resources.getQuantityString(R.plurals.reward_hours, it, it) }
    view.visibility = if (hours == null) View.GONE else View.VISIBLE
}

/**
 * The kind of reward.
 */
fun bindRewardLabel(view: TextView, reward: Reward?) {
    // Indexed by ordinal, so the array must list labels in RewardType's declared order. Too short
    // an array throws.
    view.text = reward?.let { view.resources.getStringArray(R.array.reward_type_labels)[it.type.ordinal] }
}

/**
 * A day written short, such as "mon", in full.
 */
fun bindExpandDayName(view: TextView, day: String?) {
    // weekdays starts with an empty entry, which isNotEmpty skips. For example, "mon" gives
    // "Monday" in English. A day that matches no name is shown as given.
    view.text = day?.let { DateFormatSymbols.getInstance().weekdays.firstOrNull { name -> name.isNotEmpty() && name.startsWith(it, ignoreCase = true) } ?: it }
}

/**
 * A switch draws its thumb and track, so both take the colour.
 */
fun bindSwitchColor(view: SwitchCompat, color: Int?) {
    view.thumbTintList = checkedColors(view, color)
    // Thumb and track each get the same colour states.
    view.trackTintList = checkedColors(view, color)
}

fun bindCheckBoxColor(view: CompoundButton, color: Int?) {
    view.buttonTintList = checkedColors(view, color)
}

private fun checkedColors(view: CompoundButton, color: Int?) = color?.let {
    // Unchecked takes the view's text colour at bind time and does not follow later changes. A
    // null colour clears the tint.
    ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(it, view.currentTextColor))
}

/**
 * The date in the given format, or emptyText without a date.
 */
fun bindDateFormat(view: TextView, date: Date?, format: String, emptyText: String?) {
    // Formats with the first locale of the view's configuration. A null date shows emptyText,
    // which may itself be null.
    view.text = date?.let { SimpleDateFormat(format, view.resources.configuration.locales[0]).format(it) } ?: emptyText
}

fun bindBackgroundTint(view: View, color: Int?, defaultColor: Int?) {
    // Both colours null clears the tint, whereas bindBackgroundColor leaves the background alone.
    view.backgroundTintList = (color ?: defaultColor)?.let { ColorStateList.valueOf(it) }
}
