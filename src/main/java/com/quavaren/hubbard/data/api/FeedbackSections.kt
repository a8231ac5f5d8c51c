/*
 * Moshi model for four optional built-in sections, each null when absent from the JSON, which it
 * turns into feedback items.
 */
package com.quavaren.hubbard.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackSections(
    @Json(name = "live_polls") val livePolls: FeedbackSection? = null,
    val message: FeedbackSection? = null,
    val audio: FeedbackSection? = null,
    @Json(name = "photo_video") val photoVideo: FeedbackSection? = null
) {

    /**
     * Keeps the order LivePolls, Message, Audio, PhotoVideo and skips null or disabled sections;
     * for example, only audio enabled gives one Audio item.
     */
    fun asListOfFeedbackItems(): List<FeedbackItem> {
        val list = mutableListOf<FeedbackItem>()
        livePolls?.let { if (it.enabled) list += FeedbackItem.LivePolls(it.label) }
        message?.let { if (it.enabled) list += FeedbackItem.Message(it.label) }
        audio?.let { if (it.enabled) list += FeedbackItem.Audio(it.label) }
        photoVideo?.let { if (it.enabled) list += FeedbackItem.PhotoVideo(it.label) }
        return list
    }
}
