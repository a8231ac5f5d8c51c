/*
 * Reads a video's source ids from "source_ids", and is null when that field is absent.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoData(
    @Json(name = "source_ids") val sourceIds: List<Int>? = null,
)
