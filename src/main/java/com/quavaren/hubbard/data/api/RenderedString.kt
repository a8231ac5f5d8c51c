/*
 * Wraps one rendered HTML text. It passes between components as a Parcelable by writing that
 * single string.
 */
package com.quavaren.hubbard.data.api

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import com.squareup.moshi.JsonClass

/**
 * A WordPress text field, {"rendered": "..."}; toString gives the text to show, without its HTML.
 */
@JsonClass(generateAdapter = true)
data class RenderedString(
    val rendered: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RenderedString> {
        /**
         * writeToParcel always writes rendered, which is non-null, so readString yields a value
         * here; the !! throws if the parcel holds none.
         */
        override fun createFromParcel(parcel: Parcel): RenderedString = RenderedString(parcel.readString()!!)

        override fun newArray(size: Int): Array<RenderedString?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rendered)
    }

    /**
     * The HTML is parsed again on each call. For example, "Tom &amp; Jerry" gives "Tom & Jerry".
     */
    override fun toString(): String = HtmlCompat.fromHtml(rendered, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
