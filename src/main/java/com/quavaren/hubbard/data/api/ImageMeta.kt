/*
 * Carries an image's credit text, which may be null.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageMeta(
    val credit: String?,
)
