/*
 * Maps each of five fixed navigation icon positions (two top, three bottom) to an item, decoded
 * from JSON by Moshi.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every position defaults to null, so absent keys decode without error.
 */
@JsonClass(generateAdapter = true)
data class IconNavigation(
    @Json(name = "top_left") val topLeft: String? = null,
    @Json(name = "top_right") val topRight: String? = null,
    @Json(name = "bottom_position_1") val bottom1: String? = null,
    @Json(name = "bottom_position_2") val bottom2: String? = null,
    @Json(name = "bottom_position_3") val bottom3: String? = null,
)
