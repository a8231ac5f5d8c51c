/*
 * How a menu item opens. Moshi maps the API's "in_app" and "url" to these constants.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json

enum class MenuType {
    @Json(name = "in_app") IN_APP,
    @Json(name = "url") URL,
}
