/*
 * Turns app events into New Relic custom events of one event type. Each is named after its enum
 * constant or a fixed label and carries string attributes.
 */
package com.quavaren.hubbard.manager

import com.newrelic.agent.android.NewRelic
import com.quavaren.hubbard.data.api.MenuItem
import javax.inject.Inject
import javax.inject.Singleton

enum class IdEvent {
    ANDROID_AUTO_PODCAST,
}

enum class SingleEvent {
    LOAD_MORE_SONGS,
}

enum class PlayStopSource {
    ANDROID_AUTO,
    ALARM,
    TIMELINE,
    UNKNOWN,
}

enum class PlayStopType {
    STREAM,
    PODCAST,
    NOTIFICATION,
}

/**
 * Records each event as a New Relic custom event.
 */
@Singleton
class AnalyticsManager @Inject constructor() {

    /**
     * The event name is the constant's name, so renaming a constant renames the recorded event.
     */
    fun logIdEvent(event: IdEvent, id: Any) = record(event.name, mapOf("id" to id.toString()))

    /**
     * A null source is recorded as UNKNOWN and a null streamId as an empty string, so every Play
     * or Stop event carries all three attributes.
     */
    fun logPlayEvent(start: Boolean, type: PlayStopType, source: PlayStopSource?, streamId: String? = null) = record(
        if (start) "Play" else "Stop",
        mapOf("type" to type.name, "source" to (source ?: PlayStopSource.UNKNOWN).name, "streamId" to streamId.orEmpty()),
    )

    fun logEvent(event: SingleEvent) = record(event.name, emptyMap())

    fun logHelpLink(item: MenuItem) = record("HelpLink", mapOf("label" to item.label.orEmpty()))

    private fun record(name: String, attributes: Map<String, Any>) {
        NewRelic.recordCustomEvent(EVENT_TYPE, name, attributes)
    }

    companion object {
        private const val EVENT_TYPE = "CustomMobileEvent"
    }
}
