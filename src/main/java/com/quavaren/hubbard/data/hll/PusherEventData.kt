package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonAdapter

/**
 * The data of a Pusher event; a "cue" carries a TimelineSong.
 */
abstract class PusherEventData {
    companion object {
        /**
         * Reads an unannotated PusherEventData as a TimelineSong. Annotated uses fall through to
         * the other factories.
         */
        fun jsonAdapterFactory(): JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
            if (type == PusherEventData::class.java && annotations.isEmpty()) moshi.adapter(TimelineSong::class.java) else null
        }
    }
}
