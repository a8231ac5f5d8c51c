/*
 * Reads and writes SongData as a JSON object by hand. fromJson walks the object's names once, maps
 * each name to an index through the options table, and hands the value to that field's delegate
 * adapter; unknown names are skipped. It then builds SongData, checking the required fields.
 * toJson writes all three names in a fixed order. The delegate adapters come from the Moshi
 * instance passed in when this adapter is built.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SongDataJsonAdapter(moshi: Moshi) : JsonAdapter<SongData>() {
    override fun fromJson(reader: JsonReader): SongData {
        var artworkUrl: String? = null
        var title: String? = null
        var metadata: SongMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices 0, 1 and 2 follow the order of names given to options, so the two must
            // change together. A repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> artworkUrl = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for description fails here. A description that is absent
                // altogether fails later, as a missing property.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "description", reader)
                2 -> metadata = songMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its variable null, so title and metadata throw here,
        // while an absent art_url just yields a null artworkUrl.
        return SongData(
            artworkUrl = artworkUrl,
            title = title ?: throw Util.missingProperty("title", "description", reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SongData?) {
        if (value == null) {
            // This adapter never writes a top-level null. Callers that need one must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("art_url")
        nullableStringAdapter.toJson(writer, value.artworkUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value.title)
        writer.name("metadata")
        songMetadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SongData").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("art_url", "description", "metadata")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "artworkUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val songMetadataAdapter: JsonAdapter<SongMetadata> =
        moshi.adapter(SongMetadata::class.java, emptySet(), "metadata")
}
