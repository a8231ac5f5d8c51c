/*
 * Reads a post's category ids from "category_ids", and is null when that field is absent.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostData(
    @Json(name = "category_ids") val categoryIds: List<Int>? = null,
)
