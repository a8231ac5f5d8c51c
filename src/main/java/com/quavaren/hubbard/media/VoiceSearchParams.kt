package com.quavaren.hubbard.media

import android.os.Bundle
import android.provider.MediaStore

/**
 * A voice search as Android sends it: the spoken query and extras naming its focus (an artist or
 * a title) with the artist or title heard.
 */
class VoiceSearchParams(rawQuery: String, extras: Bundle) {
    private val focus: String? = extras.getString(MediaStore.EXTRA_MEDIA_FOCUS)

    /**
     * "Play something": no focus and nothing said.
     */
    val isAny: Boolean = focus == null && rawQuery.isEmpty()

    /**
     * What to match: the title or artist of a focused search, else the query as said.
     */
    val query: String = when (focus) {
        // If the focused extra is missing, the query falls back to the raw query. With an artist
        // focus and artist "X", the query is "X".
        MediaStore.Audio.Media.ENTRY_CONTENT_TYPE -> extras.getString(MediaStore.EXTRA_MEDIA_TITLE)
        MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE -> extras.getString(MediaStore.EXTRA_MEDIA_ARTIST)
        else -> null
    } ?: rawQuery

    override fun toString(): String = "VoiceSearchParams(query=$query, focus=$focus, isAny=$isAny)"
}
