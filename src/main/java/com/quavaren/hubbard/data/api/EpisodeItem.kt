/*
 * Models one episode decoded from JSON by a Moshi-generated adapter and lets it pass between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR
 * reads them back in that same order, handing each nested part to its own writer and creator. The
 * date, podcastId and duration values are derived from the raw strings, so bad input yields a
 * fallback or null rather than an exception.
 */
package com.quavaren.hubbard.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class EpisodeItem(
    val id: Int,
    @Json(name = "date_gmt") val gmtDate: String,
    val link: String,
    val title: RenderedString,
    val content: RenderedString,
    @Json(name = "meta_box") val metaBox: EpisodeMetaBox,
    val meta: EpisodeMeta
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EpisodeItem> {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        override fun createFromParcel(parcel: Parcel): EpisodeItem {
            // Each read must follow the write order in writeToParcel; a mismatch would shift every
            // field that comes after it.
            return EpisodeItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                RenderedString.CREATOR.createFromParcel(parcel),
                RenderedString.CREATOR.createFromParcel(parcel),
                EpisodeMetaBox.CREATOR.createFromParcel(parcel),
                EpisodeMeta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EpisodeItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(gmtDate)
        parcel.writeString(link)
        title.writeToParcel(parcel, flags)
        content.writeToParcel(parcel, flags)
        metaBox.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
    }

    // Parsed lazily from gmtDate; falls back to the current time if unparseable.
    @Transient
    private var _date: Date? = null

    val date: Date
        get() {
            if (_date == null) {
                val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
                // The gmt string carries no zone, so forcing UTC makes "2021-03-04T05:06:07" read
                // as that UTC instant rather than device local time.
                format.timeZone = TimeZone.getTimeZone("UTC")
                _date = try {
                    format.parse(gmtDate)
                } catch (e: ParseException) {
                    Date()
                }
            }

            return _date!!
        }

    val podcastId
        get() = try {
            // Only the first linked id is used: an empty list gives null, and a non-numeric entry
            // such as "abc" also gives null through the catch.
            metaBox.podcasts.firstOrNull()?.toInt()
        } catch (e: NumberFormatException) {
            null
        }

    // Duration in milliseconds; the API reports seconds.
    @Transient
    val duration: Long? = try {
        // This is computed once at construction, so "1800" becomes 1800000; a blank or fractional
        // value like "12.5" fails toLong and gives null.
        metaBox.duration.toLong()*1000
    } catch (e: NumberFormatException) {
        null
    }
}
