/*
 * Describes an artist read by a Moshi-generated adapter that renames the "artist_*" and "images"
 * keys. Two derived properties turn the nested image and channel objects into plain strings.
 */
package com.quavaren.hubbard.data.hll

import com.quavaren.hubbard.data.UnsafeHubbardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Artist(
    override val id: String,
    override val name: String,
    override val photo: String,
    val bio: String?,
    @Json(name = "artist_website")
    val website: String?,
    @Json(name = "artist_youtube_channel")
    @UnsafeHubbardType
    val youTubeChannelObject: ArtistYouTubeChannel?,
    @Json(name = "artist_facebook")
    val facebook: String?,
    @Json(name = "artist_twitter")
    val twitter: String?,
    @Json(name = "artist_instagram")
    val instagram: String?,
    @Json(name = "images")
    val artistImages: List<ArtistImage>?,
    val tracks: List<String>?
) : LikedItem {

    @JsonClass(generateAdapter = true)
    data class ArtistImage(
        val src: String
    )

    @JsonClass(generateAdapter = true)
    data class ArtistYouTubeChannel(
        val url: String
    )

    /**
     * Computed once on first access. A null or empty artistImages gives a single-item list with
     * photo, and otherwise each image's src is used in order.
     */
    val images by lazy {
        if (artistImages.isNullOrEmpty()) {
            listOf(photo)
        } else {
            artistImages.map { it.src }
        }
    }

    /**
     * Recomputed on every access, and null when no channel object was read.
     */
    val youTubeChannel get() = youTubeChannelObject?.url
}
