package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * A drawer entry, chosen by its "type" field when parsed.
 */
sealed class Drawer {
    /**
     * NowPlaying displays the current broadcast.
     */
    @JsonClass(generateAdapter = true)
    class NowPlaying : Drawer() {
        /**
         * NowPlaying has no fields, so equality is by identity; each parsed instance is distinct
         * from every other.
         */
        override fun hashCode(): Int = System.identityHashCode(this)

        override fun equals(other: Any?): Boolean = this === other

        override fun toString(): String = "NowPlaying"
    }

    /**
     * NowPlayingAlt displays the now playing data of an alternative stream.
     */
    @JsonClass(generateAdapter = true)
    data class NowPlayingAlt(
        val label: String = "",
        val data: NowPlayingAltData,
    ) : Drawer() {
        /**
         * Derived from data and marked transient so it is neither read from nor written to JSON,
         * but it is still left out of the data class equals and hashCode.
         */
        @Transient
        val id = data.id
    }

    /**
     * A podcast list.
     */
    @JsonClass(generateAdapter = true)
    data class Podcasts(
        val label: String = "",
        val data: PodcastData,
    ) : Drawer()

    /**
     * An ad.
     */
    @JsonClass(generateAdapter = true)
    data class Ad(
        val data: AdData,
    ) : Drawer()

    /**
     * A rewards view.
     */
    @JsonClass(generateAdapter = true)
    data class Rewards(
        val label: String = "",
        val data: RewardsData,
    ) : Drawer()

    /**
     * A slider.
     */
    @JsonClass(generateAdapter = true)
    data class Slider(
        val label: String = "",
        val data: SliderData,
    ) : Drawer()

    /**
     * A list of podcast episodes with a heading.
     */
    @JsonClass(generateAdapter = true)
    data class Episodes(
        val label: String = "",
        val data: EpisodeData,
    ) : Drawer()

    /**
     * A list of videos.
     */
    @JsonClass(generateAdapter = true)
    data class Videos(
        val label: String = "",
        val data: VideoData,
    ) : Drawer() {
        /**
         * The first source id for this list of videos, or null if there is none.
         */
        @Transient
        val sourceId = data.sourceIds?.firstOrNull()
    }

    /**
     * A list of posts.
     */
    @JsonClass(generateAdapter = true)
    data class Posts(
        val label: String = "",
        val data: PostData,
    ) : Drawer() {
        /**
         * The first category id for this list of posts, or null if there is none.
         */
        @Transient
        val categoryId = data.categoryIds?.firstOrNull()
    }

    /**
     * A drawer with all the stream options.
     */
    @JsonClass(generateAdapter = true)
    data class AltStreamsSlider(
        val label: String = "",
    ) : Drawer()

    /**
     * The value used for an unknown drawer type.
     */
    @JsonClass(generateAdapter = true)
    class Unknown : Drawer() {
        /**
         * Identity equality means only the shared UNKNOWN_INSTANCE compares equal to itself; a
         * separately constructed Unknown never matches it.
         */
        override fun hashCode(): Int = System.identityHashCode(this)

        override fun equals(other: Any?): Boolean = this === other

        override fun toString(): String = "Unknown"
    }

    companion object {
        private const val TYPE_NOW_PLAYING = "now_playing"
        private const val TYPE_NOW_PLAYING_ALT = "now_playing_alt"
        private const val TYPE_PODCASTS = "podcasts"
        private const val TYPE_AD = "ad"
        private const val TYPE_REWARDS = "rewards"
        private const val TYPE_SLIDER = "slider"
        private const val TYPE_EPISODES = "podcast_episodes"
        private const val TYPE_VIDEOS = "videos"
        private const val TYPE_POSTS = "posts"
        /**
         * This constant is for AltStreamsSlider, though its value reads "all_streams_slider".
         */
        private const val TYPE_ALT_STREAMS_SLIDER = "all_streams_slider"
        /**
         * A single shared instance is returned for every unrecognized type, so callers can check
         * for it with one equality test.
         */
        private val UNKNOWN_INSTANCE = Unknown()

        /**
         * The "type" field picks the subtype; a type string not listed here yields
         * UNKNOWN_INSTANCE instead of failing the parse. Adding a subclass needs a matching
         * withSubtype entry or it will parse as Unknown.
         */
        fun jsonAdapterFactory(): JsonAdapter.Factory {
            return PolymorphicJsonAdapterFactory.of(Drawer::class.java, "type")
                .withSubtype(NowPlaying::class.java, TYPE_NOW_PLAYING)
                .withSubtype(NowPlayingAlt::class.java, TYPE_NOW_PLAYING_ALT)
                .withSubtype(Podcasts::class.java, TYPE_PODCASTS)
                .withSubtype(Ad::class.java, TYPE_AD)
                .withSubtype(Rewards::class.java, TYPE_REWARDS)
                .withSubtype(Slider::class.java, TYPE_SLIDER)
                .withSubtype(Episodes::class.java, TYPE_EPISODES)
                .withSubtype(Videos::class.java, TYPE_VIDEOS)
                .withSubtype(Posts::class.java, TYPE_POSTS)
                .withSubtype(AltStreamsSlider::class.java, TYPE_ALT_STREAMS_SLIDER)
                .withDefaultValue(UNKNOWN_INSTANCE)
        }
    }
}
