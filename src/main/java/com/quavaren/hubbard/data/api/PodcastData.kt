/*
 * Wraps the required list of podcast items under the objects key.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastData(
    val objects: List<PodcastItem>,
)
