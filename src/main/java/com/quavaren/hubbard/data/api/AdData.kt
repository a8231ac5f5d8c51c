package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

/**
 * The Ad Manager ad unit path of an ad drawer.
 */
@JsonClass(generateAdapter = true)
data class AdData(
    val path: String,
)
