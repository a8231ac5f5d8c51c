/*
 * Reads and writes SongMetadata, whose only field is the artists list. fromJson keeps only the
 * artists value, skips every other name, and accepts an absent key as well as an explicit null.
 * toJson always writes the artists name, handing the list to the list adapter.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SongMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<SongMetadata>() {
    override fun fromJson(reader: JsonReader): SongMetadata {
        var artists: List<TimelineArtist>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both a JSON null and a missing key leave artists null. A repeated key keeps the
                // last value.
                0 -> artists = nullableListOfTimelineArtistAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SongMetadata(
            artists = artists,
        )
    }

    override fun toJson(writer: JsonWriter, value: SongMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artists")
        nullableListOfTimelineArtistAdapter.toJson(writer, value.artists)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SongMetadata").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("artists")

    /**
     * The list adapter is looked up with a parameterized List<TimelineArtist> type, so each
     * element goes through Moshi's TimelineArtist adapter.
     */
    private val nullableListOfTimelineArtistAdapter: JsonAdapter<List<TimelineArtist>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TimelineArtist::class.java),
        emptySet(), "artists")
}
