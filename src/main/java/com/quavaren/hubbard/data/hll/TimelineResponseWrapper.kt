/*
 * Wraps the list of timeline songs found under a response key.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class TimelineResponseWrapper(
    val response: List<TimelineSong>
)
