package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing sections key yields no section items; a missing custom_links key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class FeedbackSettings(
    val enabled: Boolean,
    val title: String,
    val message: String? = null,
    val sections: FeedbackSections? = null,
    @Json(name = "custom_links") val customLinks: List<List<String>> = listOf()
) {
    // Enabled sections first, then custom links that have both a label and a link
    @Transient val items: List<FeedbackItem> = sections?.asListOfFeedbackItems().orEmpty() +
        customLinks.filter { it.size > 1 }.map { FeedbackItem.CustomLink(it[0], it[1]) }
}
