/*
 * Holds one timeline entry and derives flat fields from its nested data.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TimelineSong(
    @Json(name = "id")
    internal val idString: String,
    val timestamp: Long,
    @Json(name = "cut_id")
    val trackId: String,
    internal val data: SongData,
    var likes: Int? = null
) : PusherEventData() {
    /**
     * Throws NumberFormatException if idString is not an integer.
     */
    val id = idString.toInt()
    val artworkUrl = data.artworkUrl
    val title = data.title
    /**
     * Converts seconds to milliseconds, so a timestamp of 90 becomes 90000.
     */
    val date = Date(timestamp * 1000L)
    val artists = data.metadata.artists.orEmpty()
    /**
     * Joins the names with ", ", so A and B give "A, B". A null list gives "".
     */
    val artist = data.metadata.artists?.joinToString { it.name }.orEmpty()
}
