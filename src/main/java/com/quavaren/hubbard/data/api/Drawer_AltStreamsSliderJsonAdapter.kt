/*
 * Reads and writes Drawer.AltStreamsSlider as a JSON object whose only field is the string label.
 * fromJson records in a bit mask whether label was seen. If it was, the plain constructor is
 * called; if not, the defaults constructor is looked up once by reflection and cached so that
 * Kotlin's default for label applies.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [Drawer.AltStreamsSlider].
 */
public class Drawer_AltStreamsSliderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Drawer.AltStreamsSlider>() {
  /**
   * selectName returns 0 for "label" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  @Volatile
  private var constructorRef: Constructor<Drawer.AltStreamsSlider>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Drawer.AltStreamsSlider").append(')')
    }

  public override fun fromJson(reader: JsonReader): Drawer.AltStreamsSlider {
    var label: String? = null
    // Bit 0 set means label is still missing; -1 has every bit set, so after label is read the
    // mask equals 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for label throws instead of falling back to the default.
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
          // Mark the defaulted label as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      Drawer.AltStreamsSlider(
        label = label!!
      )
    } else {
      // The constructor is looked up once and then reused; the volatile field makes the cached
      // value visible to other threads.
      val localConstructor: Constructor<Drawer.AltStreamsSlider> = this.constructorRef ?:
          Drawer.AltStreamsSlider::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which parameters take their defaults; label is null here
      // and gets its default value.
      localConstructor.newInstance(
        label,
        mask0,
        null
      )
    }
  }

  /**
   * label is always written, even when it equals its default.
   */
  public override fun toJson(writer: JsonWriter, value_: Drawer.AltStreamsSlider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
