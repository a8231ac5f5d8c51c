/*
 * Converts AptivadaPromo to and from a JSON object with Moshi, mapping keys such as
 * "aptivada_campaign_type" and "expiration" to differently named properties. Reading matches each
 * key against a fixed options table and hands its value to one of the per-type adapters held in
 * fields. It then builds the model either directly or through a reflectively found constructor
 * that is cached across calls. Writing emits all nine keys in a fixed order.
 */
package com.quavaren.hubbard.data.hll

import com.quavaren.hubbard.data.UnsafeHubbardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AptivadaPromoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AptivadaPromo>() {

    companion object {
        /**
         * fromJson's when branches rely on this key order for indexes 0 to 8, so reordering the
         * keys would send values into the wrong variables.
         */
        private val options =
            JsonReader.Options.of("id", "title", "subtitle", "photo", "drawer", "aptivada_campaign_type", "expiration", "featured", "exclusive")
    }

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "featured")

    /**
     * The UnsafeHubbardType qualifier makes Moshi look up the adapter registered for that
     * annotation, and this adapter's result may be null for "exclusive".
     */
    private val nullableBooleanAtUnsafeHubbardTypeAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf(UnsafeHubbardType()),
        "exclusiveRaw"
    )

    @Volatile
    private var constructorRef: Constructor<AptivadaPromo>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AptivadaPromo").append(')')
    }

    override fun fromJson(reader: JsonReader): AptivadaPromo {
        var id: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var photo: String? = null
        var drawer: String? = null
        var aptivadaType: String? = null
        var expirationString: String? = null
        var featured: Boolean? = null
        var exclusiveRaw: Boolean?
        // A cleared bit marks a parameter that was read, so its default value is not applied
        var mask = -1

        exclusiveRaw = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching key's index in options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once. A key that is absent
                // altogether is caught later by missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                3 -> photo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo", reader)
                4 -> drawer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawer", "drawer", reader)
                5 -> aptivadaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aptivadaType", "aptivada_campaign_type", reader)
                6 -> expirationString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationString", "expiration", reader)
                7 -> featured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured", "featured", reader)
                8 -> {
                    exclusiveRaw = nullableBooleanAtUnsafeHubbardTypeAdapter.fromJson(reader)
                    // Clears bit 8 (0x100), the ninth parameter, so the value that was read is
                    // kept, even when it is null, instead of the default.
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bit 8 is the only bit cleared, so the mask equals 0xFFFFFEFF exactly when "exclusive"
        // was present. For example, {"exclusive": null, ...} takes this direct path with
        // exclusiveRaw null.
        if (mask == 0xFFFFFEFF.toInt()) {
            return AptivadaPromo(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                photo ?: throw Util.missingProperty("photo", "photo", reader),
                drawer ?: throw Util.missingProperty("drawer", "drawer", reader),
                aptivadaType ?: throw Util.missingProperty("aptivadaType", "aptivada_campaign_type", reader),
                expirationString ?: throw Util.missingProperty("expirationString", "expiration", reader),
                featured ?: throw Util.missingProperty("featured", "featured", reader),
                exclusiveRaw
            )
        }

        // Reached when "exclusive" was absent and mask is still -1. The synthetic constructor
        // takes the mask plus a marker argument and lets AptivadaPromo apply its default for
        // exclusiveRaw. Required fields still throw if they are missing.
        return (constructorRef ?: AptivadaPromo::class.java.getDeclaredConstructor(
            Int::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.java,
            Boolean::class.javaObjectType,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }).newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            photo ?: throw Util.missingProperty("photo", "photo", reader),
            drawer ?: throw Util.missingProperty("drawer", "drawer", reader),
            aptivadaType ?: throw Util.missingProperty("aptivadaType", "aptivada_campaign_type", reader),
            expirationString ?: throw Util.missingProperty("expirationString", "expiration", reader),
            featured ?: throw Util.missingProperty("featured", "featured", reader),
            exclusiveRaw,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AptivadaPromo?) {
        if (value_ == null) {
            // A top-level null cannot be written here. Callers must wrap this adapter with
            // nullSafe() instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)

        writer.name("photo")
        stringAdapter.toJson(writer, value_.photo)

        writer.name("drawer")
        stringAdapter.toJson(writer, value_.drawer)

        writer.name("aptivada_campaign_type")
        stringAdapter.toJson(writer, value_.aptivadaType)

        writer.name("expiration")
        stringAdapter.toJson(writer, value_.expirationString)

        writer.name("featured")
        booleanAdapter.toJson(writer, value_.featured)

        writer.name("exclusive")
        // Goes through the qualified adapter, so exclusiveRaw is written, as null when it is null,
        // rather than omitted.
        nullableBooleanAtUnsafeHubbardTypeAdapter.toJson(
            writer,
            value_.exclusiveRaw
        )

        writer.endObject()
    }
}
