/*
 * Carries the episode's duration and linked podcast ids as raw API strings, leaving numeric
 * conversion to EpisodeItem. Parcelling writes the duration and then the list, and
 * createFromParcel reads them back in that order, rebuilding the list as a new ArrayList.
 */
package com.quavaren.hubbard.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeMetaBox(
    val duration: String,
    @Json(name ="podcasts_to_episodes_to") val podcasts: List<String>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EpisodeMetaBox> {
        override fun createFromParcel(parcel: Parcel): EpisodeMetaBox = EpisodeMetaBox(
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<EpisodeMetaBox?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeStringList(podcasts)
    }
}
