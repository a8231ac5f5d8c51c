/*
 * Builds one comma-separated string of artist names. When clickable, each name gets its own span
 * that navigates to that artist's destination. LinkMovementMethod is set only in that case so the
 * spans receive touches. A null or empty list leaves the view's text empty.
 */
package com.quavaren.hubbard.widget.binding

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.hll.TimelineArtist
import com.quavaren.hubbard.data.navigation.Destination

/**
 * The artists' names, each opening its artist when clickable.
 */
fun bindClickableArtists(view: TextView, artists: List<TimelineArtist>?, navigationViewModel: NavigationViewModel?, clickable: Boolean) {
    val text = SpannableStringBuilder()
    artists.orEmpty().forEachIndexed { index, artist ->
        if (index > 0) text.append(", ")
        // Recording start after the separator makes the span cover only the name. For "A, B", the
        // second span runs from 3 to 4.
        val start = text.length
        text.append(artist.name)
        if (clickable) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // When navigationViewModel is null, the click does nothing.
                    navigationViewModel?.navigateTo(Destination.Artist(artist.id))
                }
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    // Setting this back to null when not clickable stops a reused view from keeping the earlier
    // link handling.
    view.movementMethod = if (clickable) LinkMovementMethod.getInstance() else null
    view.text = text
}
