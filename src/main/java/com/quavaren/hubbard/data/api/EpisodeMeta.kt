/*
 * Holds an episode's audio and artwork URLs and parcels them as two strings. createFromParcel
 * reads them back in the order writeToParcel writes them, and EpisodeItem writes and reads this
 * object inline within its own parcel.
 */
package com.quavaren.hubbard.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeMeta(
    @Json(name = "audio_url") val audioUrl: String,
    @Json(name = "artwork_url") val artworkUrl: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EpisodeMeta> {
        override fun createFromParcel(parcel: Parcel): EpisodeMeta = EpisodeMeta(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<EpisodeMeta?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioUrl)
        parcel.writeString(artworkUrl)
    }
}
