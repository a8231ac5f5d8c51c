/*
 * A notification as read from JSON. It has optional dates and an optional audio url, plus two
 * flags that default to false when absent.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Notification(
    val id: String,
    val text: String,
    val date: Date? = null,
    @Json(name = "expires_date") val expiresDate: Date? = null,
    @Json(name = "audio_url") val audioUrl: String? = null,
    @Json(name = "viewed") val isViewed: Boolean = false,
    @Json(name = "seen") val isSeen: Boolean = false,
) {
    companion object {
        /**
         * Builds a notification from an audio push: the title becomes the text, the expiry date is
         * null and both flags are false.
         */
        fun forAudioPushNotification(id: String, date: Date?, title: String, audioUrl: String) =
            Notification(id = id, text = title, date = date, audioUrl = audioUrl)
    }
}
