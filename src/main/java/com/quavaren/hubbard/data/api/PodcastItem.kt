/*
 * A podcast as the API returns it: its id, a title as rendered HTML, and the artwork url read from
 * "artwork_url" under meta.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastItem(
    val id: Int,
    val title: RenderedString,
    val meta: Meta,
) {
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "artwork_url") val artworkUrl: String,
    )
}
