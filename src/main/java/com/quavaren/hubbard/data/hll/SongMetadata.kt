/*
 * Carries the optional artists list from a song's metadata object.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongMetadata(
    internal val artists: List<TimelineArtist>?
)
