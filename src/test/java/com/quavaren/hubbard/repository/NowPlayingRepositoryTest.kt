package com.quavaren.hubbard.repository

import android.os.SystemClock
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.songJson
import com.quavaren.hubbard.songsJson
import com.quavaren.hubbard.services.NetworkResponse
import com.quavaren.hubbard.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NowPlayingRepositoryTest {
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to """{"hll-station-name": "KPNW", "hll-cue-delay-time": "2", "hll-pusher-channels": "kpnw news",
                "hll-additional-audio-streams": [{"station-name": "Two", "station-call-letters": "KTWO", "station-logo": "logo",
                "listen-live-api-id": "two", "pusher-channels": "two", "audio-stream-source": "mp3", "audio-stream-source-aac": "aac"}]}""",
            "settings.json" to "{}",
            "songs/main.json" to songsJson(15 downTo 1),
            "songs/two.json" to songsJson(103 downTo 101),
        )
    )

    /**
     * Coroutines run on the main dispatcher so that waitUntil's looper steps drive them. The media
     * companion flag set here is what the restart check below toggles to drop and restore the
     * Pusher connection.
     */
    private fun repository() = standIns.app.component.nowPlayingRepository().apply {
        serviceScope = CoroutineScope(Dispatchers.Main)
        isMediaCompanionPlaying = true
    }

    @Test
    fun songsLoadAndACueIsPrependedOnceAfterTheCueDelay() {
        val repository = repository()
        val songs = repository.getTimelineSongs()
        // The first page holds 10 of the 15 songs, newest first, and the repository must have
        // subscribed to "kpnw", the first of the configured channels.
        waitUntil { songs.value.size == 10 && standIns.pusher.subscribers("kpnw") > 0 }
        assertEquals(15, repository.lastTimelineSong.value!!.id)

        val cuedAt = SystemClock.uptimeMillis()
        standIns.pusher.publish("kpnw", "cue", songJson(16))
        waitUntil { repository.lastTimelineSong.value?.id == 16 }
        // The cue appears only after the config's 2-second cue delay.
        assertTrue(SystemClock.uptimeMillis() - cuedAt >= 2000)
        standIns.pusher.publish("kpnw", "cue", songJson(16))
        val repeatedAt = SystemClock.uptimeMillis()
        // Waits past the delay again, so a second prepend would have had time to happen.
        waitUntil { SystemClock.uptimeMillis() - repeatedAt > 3000 }
        assertEquals(listOf(16, 15, 14), songs.value.take(3).map { it.id })
        // The repeated cue of song 16 is not added twice: 10 loaded songs plus one cue make 11.
        assertEquals(11, songs.value.size)

        // Stopped and at once started again: the connection comes back once the disconnect is done.
        repository.isMediaCompanionPlaying = false
        repository.isMediaCompanionPlaying = true
        val restartedAt = System.currentTimeMillis()
        // Lets the disconnect finish, so the subscriber check below sees the new connection.
        waitUntil { System.currentTimeMillis() - restartedAt > 1500 }
        waitUntil { standIns.pusher.subscribers("kpnw") > 0 }
        standIns.pusher.publish("kpnw", "cue", songJson(17))
        waitUntil { repository.lastTimelineSong.value?.id == 17 }
    }

    @Test
    fun additionalStreamLoadMoreAndTheCallAdapter() {
        val repository = repository()
        val two = repository.getAdditionalTimelineSongs("two")
        waitUntil { two.value.isNotEmpty() }
        assertEquals(listOf(103, 102, 101), two.value.map { it.id })
        assertEquals(103, repository.getAdditionalLastTimelineSong("two").value!!.id)

        val songs = repository.getTimelineSongs()
        waitUntil { songs.value.isNotEmpty() }
        val older = runBlocking { repository.loadMoreSongs(songs.value.last()) }
        // Starting after the last loaded song, 6, the next page runs from 5 down to 1.
        assertEquals(listOf(5, 4, 3, 2, 1), (older as NetworkResponse.Success).data.map { it.id })
        assertEquals(
            NetworkResponse.ApiError("Not found: songs/three.json", 404),
            runBlocking { repository.loadMoreSongs(songs.value.last(), "three") }
        )
        standIns.api.stop()
        // With the API stopped, the call yields NetworkError instead of throwing.
        assertEquals(NetworkResponse.NetworkError, runBlocking { repository.loadMoreSongs(songs.value.last()) })
    }
}
