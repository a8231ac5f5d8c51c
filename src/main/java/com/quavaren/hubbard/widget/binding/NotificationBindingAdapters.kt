package com.quavaren.hubbard.widget.binding

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.hubbard.R
import com.quavaren.hubbard.data.hll.Notification
import java.util.Date

// Binding adapters of the notification rows.

/**
 * An audio notification's button plays it; other notifications have none.
 */
fun bindNotificationMoreButton(view: TextView, notification: Notification?) {
    // A null notification, as well as one without audio, hides the button.
    view.visibility = if (notification?.audioUrl != null) View.VISIBLE else View.GONE
}

fun bindNotificationImage(view: ImageView, notification: Notification?) {
    // The play shape marks an audio notification; any other, or none yet, shows the launcher icon.
    view.setImageResource(if (notification?.audioUrl != null) R.drawable.shape_play else R.drawable.ic_launcher)
}

/**
 * A notification not yet viewed is bold.
 */
fun bindNotificationViewedText(view: TextView, viewed: Boolean) {
    view.setTypeface(null, if (viewed) Typeface.NORMAL else Typeface.BOLD)
}

fun bindNotificationAge(view: TextView, date: Date?) {
    // A null date clears the text. Otherwise the age is relative to now, such as "5 minutes ago".
    view.text = date?.let { DateUtils.getRelativeTimeSpanString(it.time) }
}

/**
 * A dot, in the highlight colour, before a notification not yet seen.
 */
fun bindNotSeenIndicator(view: TextView, seen: Boolean, color: Int?) {
    // 0 for a seen notification removes the dot.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(if (seen) 0 else R.drawable.ic_not_seen, 0, 0, 0)
    // A null colour clears the tint, so the dot keeps the drawable's own colour.
    view.compoundDrawableTintList = color?.let { ColorStateList.valueOf(it) }
}
