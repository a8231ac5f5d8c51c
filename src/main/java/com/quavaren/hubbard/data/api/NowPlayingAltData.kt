/*
 * Wraps a single required id string decoded from JSON.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingAltData(
    val id: String,
)
