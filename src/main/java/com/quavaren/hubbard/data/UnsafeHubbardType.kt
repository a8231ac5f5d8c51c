/*
 * Lets a field marked with this qualifier read as null when its JSON cannot be read as the
 * declared type. The factory answers only for annotation sets that include the qualifier. It asks
 * Moshi for the plain adapter of the same type without the qualifier and wraps it. Reading takes
 * in the whole value first, so a failed read still consumes it and the enclosing object goes on
 * parsing.
 */
package com.quavaren.hubbard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Marks a field the API may send in another shape than declared; such a value reads as null.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnsafeHubbardType {
    companion object {
        /**
         * Types.nextAnnotations returns null when the qualifier is absent, so this factory
         * declines and Moshi tries its other adapters.
         */
        fun jsonAdapterFactory(): JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
            Types.nextAnnotations(annotations, UnsafeHubbardType::class.java)?.let { others ->
                val delegate = moshi.adapter<Any?>(type, others)
                object : JsonAdapter<Any?>() {
                    override fun fromJson(reader: JsonReader): Any? = try {
                        // readJsonValue consumes the whole value, even one of the wrong shape,
                        // before the delegate converts it. For example, "exclusive": "yes" on a
                        // Boolean? field gives null instead of a JsonDataException.
                        delegate.fromJsonValue(reader.readJsonValue())
                    } catch (e: JsonDataException) {
                        null
                    }

                    // Writing has no such guard: each value goes to the delegate as it is.
                    override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
                }
            }
        }
    }
}
