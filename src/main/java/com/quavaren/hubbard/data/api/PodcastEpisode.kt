package com.quavaren.hubbard.data.api

/**
 * An episode as the player and the media browser use it; localUri is set once it is downloaded.
 */
data class PodcastEpisode(
    val id: Int,
    val podcastId: Int,
    val title: String,
    val content: String?,
    val artworkUrl: String,
    val audioUrl: String,
    val duration: Long? = null,
    val localUri: String? = null,
) {
    /**
     * Depends only on localUri, so copy(localUri = null) marks the episode not downloaded.
     */
    val isDownloaded: Boolean
        get() = localUri != null
}
