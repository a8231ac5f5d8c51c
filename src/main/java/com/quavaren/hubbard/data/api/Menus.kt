/*
 * Lists the main and help menu entries; a missing list decodes as empty.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Menus(
    val main: List<MenuItem> = emptyList(),
    val help: List<MenuItem> = emptyList(),
)
