/*
 * Moshi model that pairs a choice's text with its value string.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldChoice(
    val text: String,
    val value: String
)
