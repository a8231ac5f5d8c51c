/*
 * Persists listening state in one private preferences file: the last item as Moshi JSON under one
 * key, one play position per audio URL under a prefixed key, and a pre-roll timestamp.
 * ListeningState flattens an episode or a notification to strings and flags, and toPodcastEpisode
 * rebuilds the episode from them.
 */
package com.quavaren.hubbard.repository

import android.content.Context
import com.quavaren.hubbard.data.api.PodcastEpisode
import com.quavaren.hubbard.data.hll.Notification
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What was last listened to, the play position of each episode and when the last pre-roll
 * played, kept across starts.
 */
@Singleton
class ListeningStateRepository @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val listeningStateAdapter = moshi.adapter(ListeningState::class.java)

    /**
     * Null when nothing is stored. Stored JSON that does not match ListeningState makes fromJson
     * throw.
     */
    fun getListeningState(): ListeningState? =
        preferences.getString(KEY_LISTENING_STATE, null)?.let { listeningStateAdapter.fromJson(it) }

    fun setListeningState(listeningState: ListeningState?) {
        // A null state writes a null string, which removes the key, so a later get returns null.
        preferences.edit().putString(KEY_LISTENING_STATE, listeningState?.let { listeningStateAdapter.toJson(it) }).apply()
    }

    /**
     * The key is "position:" followed by the URL; an episode never saved reads 0.
     */
    fun getPlayPosition(audioUrl: String): Long = preferences.getLong(KEY_POSITION_PREFIX + audioUrl, 0L)

    fun setPlayPosition(audioUrl: String, position: Long) {
        preferences.edit().putLong(KEY_POSITION_PREFIX + audioUrl, position).apply()
    }

    /**
     * Reads 0 until setPreRollTimestamp has been called.
     */
    fun getPreRollTimestamp(): Long = preferences.getLong(KEY_PRE_ROLL_TIMESTAMP, 0L)

    fun setPreRollTimestamp(timestamp: Long) {
        preferences.edit().putLong(KEY_PRE_ROLL_TIMESTAMP, timestamp).apply()
    }

    /**
     * The live stream (neither a podcast nor a notification), an episode or a notification.
     */
    @JsonClass(generateAdapter = true)
    data class ListeningState(
        val isPodcast: Boolean = false,
        val isNotification: Boolean = false,
        val title: String? = null,
        val artworkUrl: String? = null,
        val id: Int? = null,
        val podcast: String? = null,
        val duration: String? = null,
        val audioUrl: String? = null,
        val content: String? = null,
        val localUri: String? = null,
    ) {
        /**
         * podcastId and duration are kept as text and parsed back in toPodcastEpisode; for
         * example, podcastId 42 is stored as "42".
         */
        constructor(episode: PodcastEpisode) : this(
            isPodcast = true,
            title = episode.title,
            artworkUrl = episode.artworkUrl,
            id = episode.id,
            podcast = episode.podcastId.toString(),
            duration = episode.duration?.toString(),
            audioUrl = episode.audioUrl,
            content = episode.content,
            localUri = episode.localUri,
        )

        /**
         * Leaves isPodcast false, so toPodcastEpisode returns null for a notification.
         */
        constructor(notification: Notification) : this(
            isNotification = true,
            title = notification.text,
            audioUrl = notification.audioUrl,
        )

        fun toPodcastEpisode(): PodcastEpisode? {
            // Only a podcast state with an id and an audio URL can become an episode; the live
            // stream and notifications give null.
            if (!isPodcast || id == null || audioUrl == null) return null
            // A podcast text that is null or not a number becomes 0, and a duration that does not
            // parse becomes null.
            return PodcastEpisode(id, podcast?.toIntOrNull() ?: 0, title.orEmpty(), content, artworkUrl.orEmpty(), audioUrl, duration?.toLongOrNull(), localUri)
        }
    }

    companion object {
        private const val PREFERENCES = "listening_state"
        private const val KEY_LISTENING_STATE = "listening_state"
        private const val KEY_POSITION_PREFIX = "position:"
        private const val KEY_PRE_ROLL_TIMESTAMP = "pre_roll_timestamp"
    }
}
