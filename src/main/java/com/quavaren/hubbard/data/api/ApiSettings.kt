/*
 * Holds the app settings read from the API and turns its colour strings into colour ints on read.
 * Each colour getter parses again on every access, and a null or unreadable string gives null
 * rather than an exception.
 */
package com.quavaren.hubbard.data.api

import android.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The app settings of the API: colours as "#rrggbb" text and the menus.
 */
@JsonClass(generateAdapter = true)
data class ApiSettings(
    @Json(name = "highlight_color") val highlightColorString: String? = null,
    @Json(name = "player_button_color") val playerButtonColorString: String? = null,
    val menus: Menus = Menus(),
    @Json(name = "social_links") val socialLinks: SocialLinks? = null,
) {
    val highlightColor: Int? get() = highlightColorString.toColor()

    val playerButtonColor: Int? get() = playerButtonColorString.toColor()

    /**
     * The help menu.
     */
    val menuItems: List<MenuItem> get() = menus.help

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot read, such as "#12", so
     * that case yields null. "#ff0000" gives an opaque red int.
     */
    private fun String?.toColor(): Int? = try {
        this?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
