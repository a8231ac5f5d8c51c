/*
 * Runs the app's PlayerManager against a bound MediaService under Robolectric, with config and API
 * data from the StandIns rule, and checks what the service plays for live streams, podcast
 * episodes and notifications. Each test gets a manager from playerManager(), which resumes it on
 * the main-thread scope and waits for its session token. playLive() then starts a live play and
 * waits for the service to switch items. Assertions read the manager's state flows and the
 * service's current item, playback state and, once, its private queue.
 */
package com.quavaren.media.service

import android.os.SystemClock
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.configJson
import com.quavaren.hubbard.data.api.PodcastEpisode
import com.quavaren.hubbard.data.hll.Notification
import com.quavaren.hubbard.manager.PlayStopSource
import com.quavaren.hubbard.manager.PlayerManager
import com.quavaren.hubbard.manager.PlayerManager.MediaSource
import com.quavaren.hubbard.manager.PlayerManager.PlayerState
import com.quavaren.hubbard.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

/**
 * PlayerManager from the app's component, bound to the real MediaService; its MediaPlayer is
 * Robolectric's.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerManagerTest {
    /**
     * Serves a config with a live stream source and an enabled video ad tag, empty settings, and
     * empty song lists for the main stream and for stream "two", which the first test plays.
     */
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to configJson(
                """, "hll-audio-stream-source": "http://radio.test/live.mp3", "hll-dfp-mobile-video-enabled": "on",
                "hll-dfp-mobile-video-vast-tag": "https://ads.test/vast""""
            ),
            "settings.json" to "{}",
            "songs/main.json" to "[]",
            "songs/two.json" to "[]",
        )
    )

    private lateinit var service: MediaService
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun bindService() {
        // Robolectric's clock starts at 1970, the day of a pre-roll that never played; the app
        // stamps a pre-roll with the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        service = standIns.bindMediaService()
    }

    private fun playerManager() = standIns.app.component.playerManager().apply {
        onResume(scope)
        // Commands are sent only once the session token is set, which the tests take as the point
        // where the manager can drive the service.
        waitUntil { mediaSessionToken.value != null }
    }

    private fun PlayerManager.playLive(source: PlayStopSource, streamId: String? = null) {
        val previous = service.currentItem
        scope.launch { playListenLive(source, streamId = streamId) }
        // Comparing items by identity makes a repeated play of the same stream wait for the new
        // item; without it the wait would end at once, on the PLAYING state left by the previous
        // play.
        waitUntil { service.currentItem !== previous && state.value == PlayerState.PLAYING }
    }

    /**
     * Episodes with ids 1 to 30 of podcast 7; index 19 is episode 20, whose podcastEpisodeId is
     * expected as 7 to 20.
     */
    private val episodes = (1..30).map { PodcastEpisode(it, 7, "Episode $it", null, "https://art/$it", "http://radio.test/ep$it.mp3") }

    @Test
    fun livePlayTakesTheStreamUrlAndThePreRollOnceADayNeverForTheAlarm() {
        val player = playerManager()
        // The alarm plays the live stream without a pre-roll ad tag; the expected URI is the app's
        // form of it, with dist and ttag parameters, not the configured value as written.
        player.playLive(PlayStopSource.ALARM)
        assertEquals("http://radio.test/live.aac?dist=hubbard&ttag=android", service.currentItem.mediaUri.toString())
        assertNull(service.currentItem.adTagUri)
        assertTrue(service.isStreaming)
        assertEquals(MediaSource.LISTEN_LIVE, player.mediaSource.value)

        // The first timeline play of the day carries the configured VAST tag; the next has none,
        // since the pre-roll is now stamped with today's time.
        player.playLive(PlayStopSource.TIMELINE)
        assertEquals("https://ads.test/vast", service.currentItem.adTagUri)
        player.playLive(PlayStopSource.TIMELINE)
        assertNull(service.currentItem.adTagUri)

        player.playLive(PlayStopSource.TIMELINE, "two")
        assertEquals("http://radio.test/two.mp3?dist=hubbard&ttag=android", service.currentItem.mediaUri.toString())
        assertEquals("two", player.streamId.value)
    }

    @Test
    fun anEpisodePlaysInItsWindowAndResumesWhereItWasPaused() {
        val player = playerManager()
        player.playEpisode(episodes[19], PlayStopSource.TIMELINE, episodes)
        waitUntil { player.state.value == PlayerState.PLAYING }
        @Suppress("UNCHECKED_CAST")
        val queue = MediaService::class.java.getDeclaredField("_queue").apply { isAccessible = true }.get(service) as List<QueueItem>
        assertEquals((6..30).map { "http://radio.test/ep$it.mp3" }, queue.map { it.mediaUri.toString() })
        assertEquals(episodes[19].audioUrl, service.currentItem.mediaUri.toString())
        assertEquals(episodes[19].audioUrl, player.getMediaUri().toString())
        assertFalse(service.isStreaming)
        assertEquals(Triple(MediaSource.PODCAST, "Episode 20", 7 to 20), Triple(player.mediaSource.value, player.title.value, player.podcastEpisodeId.value))
        assertEquals(60000L, player.duration.value)

        waitUntil { player.getPosition() >= 5000 }
        player.pause(PlayStopSource.TIMELINE)
        waitUntil { player.state.value == PlayerState.PAUSED }
        val pausedAt = service.playbackState.position

        // Playing the same episode again resumes rather than restarting, so the position must
        // reach pausedAt.
        player.playEpisode(episodes[19], PlayStopSource.TIMELINE, episodes)
        waitUntil { player.state.value == PlayerState.PLAYING }
        waitUntil { service.playbackState.position >= pausedAt }

        // A new PlayerManager plays what was listened to last.
        player.stop(PlayStopSource.TIMELINE)
        val next = standIns.app.component.playerManager()
        // play() is called before onResume; the test expects it to take effect once the manager
        // resumes, replaying episode 20 from at least where it was paused.
        next.play(PlayStopSource.UNKNOWN)
        next.onResume(scope)
        waitUntil { next.state.value == PlayerState.PLAYING && service.playbackState.position >= pausedAt }
        assertEquals(episodes[19].audioUrl, service.currentItem.mediaUri.toString())
    }

    @Test
    fun aNotificationPlaysItsAudioAndAPlayerErrorIsReported() {
        val player = playerManager()
        player.playNotification(Notification.forAudioPushNotification(id = "n1", date = null, title = "Alert", audioUrl = "http://radio.test/alert.mp3"))
        waitUntil { player.state.value == PlayerState.PLAYING }
        assertEquals(Triple("http://radio.test/alert.mp3", MediaSource.NOTIFICATION, "Alert"), Triple(service.currentItem.mediaUri.toString(), player.mediaSource.value, player.title.value))

        // Makes Robolectric's MediaPlayer throw this IOException when given the gone.mp3 source,
        // so the second notification fails in the player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(standIns.app, android.net.Uri.parse("http://radio.test/gone.mp3")), IOException("unreachable"))
        player.playNotification(Notification.forAudioPushNotification(id = "n2", date = null, title = "Gone", audioUrl = "http://radio.test/gone.mp3"))
        waitUntil { player.playbackError.value != null }
        assertEquals(PlayerState.ERROR, player.state.value)
        assertTrue(player.playbackError.value!!.message.contains("unreachable"))
        assertTrue(player.playbackError.value!!.trace.any { it.contains("gone.mp3") })
    }
}
