/*
 * Reads and writes TimelineArtist objects that hold two required strings, id and name. fromJson
 * matches names through the options table, skips unknown names, and then checks that both values
 * were present and non-null. One string adapter serves both fields, and toJson writes id before
 * name.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TimelineArtistJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineArtist>() {
    override fun fromJson(reader: JsonReader): TimelineArtist {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or name throws at once, while an absent key throws only after
                // the object is closed. For example, {"id":"7"} fails on name when the object is
                // built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineArtist(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimelineArtist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TimelineArtist").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * The "id" passed here is only a label for the lookup. The same adapter also reads and writes
     * name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
}
