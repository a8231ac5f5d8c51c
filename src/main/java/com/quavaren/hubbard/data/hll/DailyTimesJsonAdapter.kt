package com.quavaren.hubbard.data.hll

import com.squareup.moshi.FromJson

/**
 * Reads a listen-and-win day, {"date": ..., "times": {key: label}}, as a Reward.DailyTimes.
 */
object DailyTimesJsonAdapter {
    /**
     * A missing date gives an empty string, and missing times give an empty list.
     */
    @FromJson
    fun fromJson(internal: Reward.DateTimesInternal): Reward.DailyTimes = Reward.DailyTimes(
        internal.date.orEmpty(),
        internal.times.orEmpty().map { (key, value) -> Reward.KeyAndValue(key, value) },
    )
}
