/*
 * Models a song's JSON payload, where art_url may be null but description and metadata are
 * required.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongData(
    @Json(name = "art_url")
    internal val artworkUrl: String?,
    @Json(name = "description")
    internal val title: String,
    internal val metadata: SongMetadata
)
