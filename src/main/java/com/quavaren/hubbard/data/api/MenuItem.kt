/*
 * Describes one menu entry: its required type, plus an optional label, in-app screen, URL and
 * application id.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only itemType must be present; the other fields default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class MenuItem(
    @Json(name = "menu_item_type") val itemType: MenuType,
    @Json(name = "menu_item_label") val label: String? = null,
    @Json(name = "menu_item_in_app_screen") val screen: String? = null,
    @Json(name = "menu_item_url") val url: String? = null,
    @Json(name = "menu_item_application_id") val id: String? = null,
)
