package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonClass

/**
 * The shows, with a checksum that changes when they do.
 */
@JsonClass(generateAdapter = true)
data class ShowsResponseWrapper(
    val checksum: String? = null,
    val response: List<Show>,
)
