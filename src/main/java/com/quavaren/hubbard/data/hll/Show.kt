/*
 * Holds one schedule entry read from JSON and derives display values from it. These are a
 * description that falls back from additional info to content, and a flag for show or
 * special-event types. It also gives UTC start and end dates parsed lazily from the *_utc strings,
 * and lowercase clock-time labels in the default locale and time zone.
 */
package com.quavaren.hubbard.data.hll

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class Show(
    val id: Int,
    val name: String,
    val photo: String?,
    @Json(name = "additional_info")
    val additionalInfo: String?,
    val content: String?,
    @Json(name = "start_date")
    val startDateLocal: String,
    @Json(name = "start_date_utc")
    val startDateString: String,
    @Json(name = "end_date_utc")
    val endDateString: String,
    val type: String
) {
    /**
     * If additionalInfo is null or empty it falls back to content, which may also be null.
     */
    @Transient
    val description = if (additionalInfo?.isNotEmpty() == true) additionalInfo else content

    @Transient
    val isShow = type == TYPE_SHOW || type == TYPE_SPECIAL_EVENT

    /**
     * Parsed once per instance on first access. It reads start_date_utc, not start_date.
     */
    val startDate: Date? by lazy {
        try {
            SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(startDateString)
        } catch (e: ParseException) {
            // Unparseable dates yield null
            null
        }
    }

    val endDate: Date? by lazy {
        try {
            SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(endDateString)
        } catch (e: ParseException) {
            // Unparseable dates yield null
            null
        }
    }

    val shortEndTime: String?
        get() = endDate?.let {
            // Formats in the default time zone and drops a whole-hour ':00', so 2:00PM becomes 2pm
            // while 2:30PM stays 2:30pm.
            SimpleDateFormat("h:mma", Locale.getDefault()).format(it)?.lowercase(Locale.getDefault())?.replace(":00", "")
        }

    /**
     * Unlike shortEndTime it keeps ':00', as in 2:00pm - 3:30pm. It is null if either date failed
     * to parse.
     */
    val fullTime: String?
        get() {
            val start = startDate
            val end = endDate
            return if (start != null && end != null) {
                val format = SimpleDateFormat("h:mma", Locale.getDefault())
                val startText = format.format(start)
                val endText = format.format(end)
                "$startText - $endText".lowercase(Locale.getDefault())
            } else {
                null
            }
        }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val TYPE_SHOW = "show"
        private const val TYPE_SPECIAL_EVENT = "special-event"
    }
}
