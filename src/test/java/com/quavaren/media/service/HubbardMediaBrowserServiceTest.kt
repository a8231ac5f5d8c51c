/*
 * Creates HubbardMediaBrowserService through Robolectric with the media service bound, browses its
 * media tree by parent id and plays items through the media service's session callback. The API
 * server supplies two podcasts, three episodes for podcast 3, none for podcast 4 and one download.
 * The gates map lets a test hold a path's response, to see how the service answers before its data
 * arrives. onLoadChildren fills a BrowseResult that tests poll until items is set, and playback is
 * checked through the media service's current item and the player manager's LiveData.
 */
package com.quavaren.media.service

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.media.BrowseResult
import androidx.media.MediaBrowserServiceCompat
import com.quavaren.hubbard.ShadowPackageManagerWithFlags
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.configJson
import com.quavaren.hubbard.manager.PlayerManager.MediaSource
import com.quavaren.hubbard.manager.PlayerManager.PlayerState
import com.quavaren.hubbard.media.HubbardMediaBrowserService
import com.quavaren.hubbard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.HllApiServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * The media browser service created as Android creates it, answering as Android Auto asks: browse
 * requests, and play requests through the media session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageManagerWithFlags::class])
class HubbardMediaBrowserServiceTest {
    /** Requests to the API stand-in wait while the gate of their path is closed. */
    private val gates = ConcurrentHashMap<String, CountDownLatch>()

    /**
     * Podcast ids 3 and 4 and episode ids 301 to 303 and 901 reappear inside the media ids the
     * tests expect.
     */
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to configJson(),
            "settings.json" to "{}",
            "songs/main.json" to "[]",
            "podcasts.json" to """{"objects": [{"id": 3, "title": {"rendered": "Morning Show"}, "meta": {"artwork_url": "https://art/3"}},
                {"id": 4, "title": {"rendered": "Quiet Hour"}, "meta": {"artwork_url": "https://art/4"}}]}""",
            "episodes/3.json" to (301..303).joinToString(",", "[", "]") { episodeJson(it, 3) },
            "episodes/4.json" to "[]",
            "downloads.json" to "[${episodeJson(901, 3)}]",
        ),
        newApi = { folder, port ->
            object : HllApiServer(folder, port) {
                // Waits on this path's latch, if a test set one, before answering.
                override fun answer(method: String, path: String, query: Map<String, String>, request: Any?, token: String?): Any {
                    gates[path]?.await()
                    return super.answer(method, path, query, request, token)
                }
            }
        },
    )

    /**
     * Audio and artwork URLs embed the episode id; for id 302 the audio URL ends in ep302.mp3,
     * which the play test matches.
     */
    private fun episodeJson(id: Int, podcast: Int) = """{"id": $id, "date_gmt": "2024-01-01T10:00:00", "link": "l",
        "title": {"rendered": "Episode $id"}, "content": {"rendered": "About $id"},
        "meta_box": {"duration": "60", "podcasts_to_episodes_to": ["$podcast"]},
        "meta": {"audio_url": "http://radio.test/ep$id.mp3", "artwork_url": "https://art/$id"}}"""

    /**
     * Both are set by createService, which every test calls before using them.
     */
    private lateinit var media: MediaService
    private lateinit var service: HubbardMediaBrowserService
    /**
     * A getter, so each read goes to the current service's manager rather than to one captured
     * earlier.
     */
    private val player get() = service.playerManager

    private fun createService(): HubbardMediaBrowserService {
        // The media service is bound first and kept in media, so tests can call its session
        // callback directly.
        media = standIns.bindMediaService()
        // Created, then bound, as a media browser client such as Android Auto does.
        service = Robolectric.buildService(HubbardMediaBrowserService::class.java, Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)).create().bind().get()
        return service
    }

    /**
     * onLoadChildren may fill the result later; callers that need the items await it.
     */
    private fun HubbardMediaBrowserService.browse(parentId: String) = BrowseResult().also { onLoadChildren(parentId, it) }

    /**
     * Polls until onLoadChildren has sent items; an empty list counts as sent, a null does not.
     */
    private fun BrowseResult.await() = apply { waitUntil { items != null } }

    /** The podcasts list, once the downloads are known too. */
    private fun HubbardMediaBrowserService.podcasts(): BrowseResult {
        // Waits for isDownloadsAvailable so that the Downloads entry, id -1, is part of the list.
        waitUntil { standIns.app.component.podcastRepository().isDownloadsAvailable.value == true }
        return browse("thebull.podcasts").await()
    }

    @Test
    fun browsesStationsPodcastsAndEpisodes() {
        val config = CountDownLatch(1).also { gates["/api/config"] = it }
        val service = createService()
        // While the config request is held, the live menu result is still unset.
        val live = service.browse("thebull.live.MENU")
        assertNull(live.items)
        config.countDown()
        // Releasing the config lets the deferred result arrive: the main stream then stream two,
        // titled with the station name and the stream's name.
        assertEquals(listOf("thebull.live", "thebull.live.two"), live.await().ids)
        assertEquals(listOf("KPNW", "Two FM"), live.items!!.map { it.description.title.toString() })
        // The root answers at once, without await, listing the live menu and the podcasts.
        assertEquals(listOf("thebull.live.MENU", "thebull.podcasts"), service.browse("thebull.root").ids)

        val podcasts = service.podcasts()
        // Downloads are appended after the real podcasts under podcast id -1.
        assertEquals(listOf("thebull.podcast.3", "thebull.podcast.4", "thebull.podcast.-1"), podcasts.ids)
        assertEquals("Downloads", podcasts.items!![2].description.title.toString())
        // Episode ids join the podcast id and episode id, so episode 301 of podcast 3 is
        // thebull.episode.3.301; downloads use -1 as the podcast part.
        assertEquals((301..303).map { "thebull.episode.3.$it" }, service.browse("thebull.podcast.3").await().ids)
        assertEquals(listOf("thebull.episode.-1.901"), service.browse("thebull.podcast.-1").await().ids)

        // Podcast 4's empty list loads on first browse, so that result starts unset and then
        // becomes empty; a second browse answers at once from what was loaded.
        val quiet = service.browse("thebull.podcast.4")
        assertNull(quiet.items)
        assertEquals(emptyList<String>(), quiet.await().ids)
        assertEquals(emptyList<String>(), service.browse("thebull.podcast.4").ids)
    }

    @Test
    fun playsLiveStreamsAndEpisodesByMediaId() {
        val service = createService()
        service.browse("thebull.live.MENU").await()
        // Calls the session callback directly, as a media controller would.
        media._sessionCallback.onPlayFromMediaId("thebull.live.two", null)
        // The played live URI carries dist and ttag query parameters.
        waitUntil { media.currentItem?.mediaUri.toString() == "http://radio.test/two.mp3?dist=hubbard&ttag=android" }
        media._sessionCallback.onPlayFromMediaId("thebull.live", null)
        waitUntil { media.currentItem?.mediaUri.toString() == "http://radio.test/live.aac?dist=hubbard&ttag=android" }

        service.podcasts()
        service.browse("thebull.podcast.3").await()
        media._sessionCallback.onPlayFromMediaId("thebull.episode.3.302", null)
        // Playing an episode switches the player's media source to PODCAST.
        waitUntil { player.state.value == PlayerState.PLAYING && media.currentItem.mediaUri.toString() == "http://radio.test/ep302.mp3" }
        assertEquals(MediaSource.PODCAST, player.mediaSource.value)

        service.browse("thebull.podcast.-1").await()
        media._sessionCallback.onPlayFromMediaId("thebull.episode.-1.901", null)
        waitUntil { media.currentItem.mediaUri.toString() == "http://radio.test/ep901.mp3" }
        // A downloaded episode keeps its remote URI as mediaUri and also has a local file path
        // under downloads named by its id.
        assertTrue(media.currentItem.fileUri.endsWith("/downloads/901"))
    }

    @Test
    fun voiceSearchPlaysWhatMatches() {
        // Holding podcast 3's episodes lets the search arrive while they are still loading.
        val episodes = CountDownLatch(1).also { gates["/api/podcasts/3/episodes"] = it }
        val service = createService()
        service.browse("thebull.live.MENU").await()
        service.podcasts()

        // A podcast whose episodes are still loading plays its first episode once they are in.
        media._sessionCallback.onPlayFromSearch("morning show", Bundle())
        episodes.countDown()
        waitUntil { media.currentItem?.mediaUri.toString() == "http://radio.test/ep301.mp3" }

        // An empty query plays the main live stream, shown by LISTEN_LIVE with no stream id.
        media._sessionCallback.onPlayFromSearch("", Bundle())
        waitUntil { player.mediaSource.value == MediaSource.LISTEN_LIVE && player.streamId.value == null }

        // A query matching an alternate stream's name plays that stream.
        media._sessionCallback.onPlayFromSearch("two", Bundle())
        waitUntil { player.streamId.value == "two" }

        // With the focus set to an audio entry, the title extra picks episode 303 even though the
        // spoken query is free text.
        val byTitle = Bundle().apply {
            putString(MediaStore.EXTRA_MEDIA_FOCUS, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE)
            putString(MediaStore.EXTRA_MEDIA_TITLE, "Episode 303")
        }
        media._sessionCallback.onPlayFromSearch("play episode 303 please", byTitle)
        waitUntil { media.currentItem.mediaUri.toString() == "http://radio.test/ep303.mp3" }

        // An unmatched query plays nothing and reports an error that names the station from
        // config.
        media._sessionCallback.onPlayFromSearch("polka", Bundle())
        waitUntil { player.playbackError.value != null }
        assertEquals("Nothing matched. Try asking for KPNW.", player.playbackError.value!!.message)
    }
}
