/*
 * Pairs an image's available sizes with its credit metadata; either may be null.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaDetails(
    val sizes: MediaSizes?,
    @Json(name = "image_meta") val imageMeta: ImageMeta?,
)
