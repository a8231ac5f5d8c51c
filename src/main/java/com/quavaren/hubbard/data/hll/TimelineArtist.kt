package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonClass

/**
 * Read by TimelineArtistJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class TimelineArtist(
    val id: String,
    val name: String,
)
