package com.quavaren.hubbard.data.hll

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of notifications, and whether more pages follow.
 */
@JsonClass(generateAdapter = true)
data class NotificationsResponse(
    val response: List<Notification>,
    @Json(name = "has_more") val hasMore: Boolean,
)
