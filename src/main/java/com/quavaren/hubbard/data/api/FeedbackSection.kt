/*
 * Moshi model for one section: an enabled flag and its label.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackSection(
    val enabled: Boolean,
    val label: String
)
