/*
 * Converts between a JSON object and a Reward.PromoCodeFields through Moshi, using one Moshi
 * adapter per value type, each fetched once when the adapter is built. fromJson reads keys in any
 * order into nullable locals and skips unknown keys. It records in mask0 whether
 * enable_notifications, the only parameter with a default, was supplied, then calls the primary
 * constructor or a cached defaults constructor. toJson writes all six keys in a fixed order.
 */
package com.quavaren.hubbard.data.hll

import com.quavaren.hubbard.data.UnsafeHubbardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Reward_PromoCodeFieldsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Reward.PromoCodeFields>() {
  /**
   * The order of these JSON names sets the indexes selectName returns in fromJson, so adding or
   * reordering a name means updating the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "timeLimitMin", "datetimesWeb", "allow_notification_checkbox", "user_date_time_entries",
      "enable_notifications")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullablePromoCodeTimesAdapter: JsonAdapter<Reward.PromoCodeTimes?> =
      moshi.adapter(Reward.PromoCodeTimes::class.java, emptySet(), "times")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isNotificationCheckboxAllowed")

  /**
   * Looks up the Map<String, List<String>> adapter under the UnsafeHubbardType qualifier, so
   * whatever adapter is registered for that qualifier handles user_date_time_entries.
   */
  private val nullableMapOfStringListOfStringAtUnsafeHubbardTypeAdapter:
      JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java,
      String::class.java)), setOf(UnsafeHubbardType()), "userEntries")

  /**
   * Holds the defaults constructor, looked up the first time a payload lacks enable_notifications.
   * It is volatile so other threads see the stored reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Reward.PromoCodeFields>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Reward.PromoCodeFields").append(')') }

  override fun fromJson(reader: JsonReader): Reward.PromoCodeFields {
    var type: String? = null
    var timeLimitMinutesString: String? = null
    var times: Reward.PromoCodeTimes? = null
    var isNotificationCheckboxAllowed: Boolean? = null
    var userEntries: Map<String, List<String>>? = null
    // Starts as false only to fill the argument slot; when the key is absent, the mask bit makes
    // the defaults constructor ignore this value.
    var isNotificationEnabledInternal: Boolean? = false
    // All bits set means the defaulted parameter is still missing. Bit 5 (value 32) belongs to
    // isNotificationEnabledInternal, the sixth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a null value throws here for non-null properties; an absent
          // key is caught later by missingProperty.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          timeLimitMinutesString = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeLimitMinutesString", "timeLimitMin", reader)
        }
        2 -> {
          times = nullablePromoCodeTimesAdapter.fromJson(reader)
        }
        3 -> {
          isNotificationCheckboxAllowed = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isNotificationCheckboxAllowed",
              "allow_notification_checkbox", reader)
        }
        4 -> {
          userEntries = nullableMapOfStringListOfStringAtUnsafeHubbardTypeAdapter.fromJson(reader)
        }
        5 -> {
          isNotificationEnabledInternal = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isNotificationEnabledInternal", "enable_notifications",
              reader)

          // Clears bit 5 to record that the key was present. For example, -1 and 0xffffffdf gives
          // 0xffffffdf, which selects the direct constructor below.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Only bit 5 is ever cleared, so this holds exactly when enable_notifications was read. The !!
    // below therefore cannot fail, because that branch assigned a non-null value.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Reward.PromoCodeFields(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        timeLimitMinutesString = timeLimitMinutesString ?:
            throw Util.missingProperty("timeLimitMinutesString", "timeLimitMin", reader),
        times = times,
        isNotificationCheckboxAllowed = isNotificationCheckboxAllowed ?:
            throw Util.missingProperty("isNotificationCheckboxAllowed",
            "allow_notification_checkbox", reader),
        userEntries = userEntries,
        isNotificationEnabledInternal = isNotificationEnabledInternal!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RESTRICTED_API")
      val localConstructorRef =
          this.constructorRef ?:Reward.PromoCodeFields::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Reward.PromoCodeTimes::class.java,
          Boolean::class.javaPrimitiveType, Map::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the lookup's parameter list: the six values, then mask0 so the
      // constructor uses the declared default for each set bit, then null for the marker slot.
      return localConstructorRef.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        timeLimitMinutesString ?: throw Util.missingProperty("timeLimitMinutesString",
            "timeLimitMin", reader),
        times,
        isNotificationCheckboxAllowed ?: throw Util.missingProperty("isNotificationCheckboxAllowed",
            "allow_notification_checkbox", reader),
        userEntries,
        isNotificationEnabledInternal,
        mask0,
        null
      )
    }
  }

  /**
   * A null top-level value throws instead of being written as JSON null; nullable fields inside
   * the object go through their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Reward.PromoCodeFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("timeLimitMin")
    stringAdapter.toJson(writer, value_.timeLimitMinutesString)
    writer.name("datetimesWeb")
    nullablePromoCodeTimesAdapter.toJson(writer, value_.times)
    writer.name("allow_notification_checkbox")
    booleanAdapter.toJson(writer, value_.isNotificationCheckboxAllowed)
    writer.name("user_date_time_entries")
    nullableMapOfStringListOfStringAtUnsafeHubbardTypeAdapter.toJson(writer, value_.userEntries)
    writer.name("enable_notifications")
    booleanAdapter.toJson(writer, value_.isNotificationEnabledInternal)
    writer.endObject()
  }
}
