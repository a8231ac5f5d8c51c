/*
 * Holds one image size's source URL; decoding fails if it is missing or null.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSize(
    @Json(name = "source_url") val sourceUrl: String,
)
