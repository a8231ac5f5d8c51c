/*
 * Describes a media item from JSON and derives a single display URL and a credit line from its
 * optional size and metadata details.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedMedia(
    val id: Int,
    @Json(name = "source_url") val sourceUrl: String,
    @Json(name = "media_details") val mediaDetails: MediaDetails?,
    val caption: RenderedString?
) {

    // Prefers the medium-large size, then the large size, then the original source.
    val url: String? = when {
        mediaDetails == null -> sourceUrl
        mediaDetails.sizes?.mediumLarge?.sourceUrl != null -> mediaDetails.sizes.mediumLarge.sourceUrl
        else -> {
            val large = mediaDetails.sizes?.large
            if (large != null) large.sourceUrl else sourceUrl
        }
    }

    /**
     * A non-empty credit from imageMeta wins; an empty or missing credit falls back to the
     * caption's string form, or null when there is no caption.
     */
    val credit: String? = if (mediaDetails?.imageMeta?.credit.isNullOrEmpty().not()) {
        mediaDetails?.imageMeta?.credit
    } else caption?.toString()
}
