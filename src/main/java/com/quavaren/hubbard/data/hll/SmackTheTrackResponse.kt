package com.quavaren.hubbard.data.hll

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The rewards a smack-the-track entry achieved.
 */
@JsonClass(generateAdapter = true)
data class SmackTheTrackResponse(
    @Json(name = "rewards_achieved") val rewardsAchieved: List<Int>,
)
