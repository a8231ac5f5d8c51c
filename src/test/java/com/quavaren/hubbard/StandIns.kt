package com.quavaren.hubbard

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import com.quavaren.media.service.MediaService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.HllApiServer
import stubs.PusherServer
import java.io.File
import java.time.Duration

/**
 * Runs the HLL API and Pusher stand-ins on the ports of the app's settings, the API over a data
 * folder holding the given files, or over the given folder.
 */
class StandIns(
    private val files: Map<String, String>,
    private val newApi: (File, Int) -> HllApiServer = ::HllApiServer,
    private val dataFolder: File? = null,
) : ExternalResource() {
    private val folder = TemporaryFolder()
    /**
     * Both servers are set in before. Reading them before the rule has run throws.
     */
    lateinit var api: HllApiServer
    lateinit var pusher: PusherServer

    val app: HubbardApplication get() = ApplicationProvider.getApplicationContext()

    /** Writes a file of the API's data folder. */
    fun write(name: String, text: String) = folder.root.resolve(name).apply { parentFile!!.mkdirs() }.writeText(text)

    override fun before() {
        folder.create()
        files.forEach { (name, text) -> write(name, text) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Uri.port is -1 when the base URL names no port.
        api = newApi(dataFolder ?: folder.root, Uri.parse(context.getString(R.string.hll_api_base_url)).port)
        api.start()
        pusher = PusherServer(context.resources.getInteger(R.integer.pusher_port))
        // Waits for the server to be up, so a test's first subscription does not race its start.
        pusher.startAndWait()
    }

    /**
     * Creates the media service and lets bindService reach it, as Android would; any media plays
     * for a minute.
     */
    fun bindMediaService(): MediaService {
        // MediaInfo takes a duration and a preparation delay: every source lasts 60000 ms and
        // prepares at once. This is set before the service creates any player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        return Robolectric.buildService(MediaService::class.java).create().get().also {
            // Registers this binder, so a bindService call from app code gets this exact service
            // instance.
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), it.onBind(null))
        }
    }

    /**
     * The folder is deleted last, after the API that reads it has stopped.
     */
    override fun after() {
        api.stop()
        pusher.stop()
        folder.delete()
    }
}

/**
 * Runs the main looper, its clock moving in steps, until the condition holds.
 */
fun waitUntil(timeoutMillis: Long = 10000, condition: () -> Boolean) {
    // The deadline is wall-clock time. Each round moves the looper clock 100 ms, so 10 s of
    // waiting can cover far more looper time.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Condition not met in time" }
        // Advances the main looper's clock and runs the tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The short real sleep gives the server and network threads time to answer.
        Thread.sleep(10)
    }
}

/**
 * Songs are 180 s apart and a higher id is newer. For example, id 2 has timestamp 1700000360.
 */
fun songJson(id: Int) = """{"id": "$id", "timestamp": ${1700000000 + id * 180}, "cut_id": "cut$id", "data": {"art_url": "https://art/$id.jpg",
    "description": "Song $id", "metadata": {"artists": [{"id": "artist$id", "name": "Artist $id"}]}}}"""

/** Songs newest first. */
fun songsJson(ids: IntProgression) = ids.joinToString(",", "[", "]") { songJson(it) }

/** Keeps the LiveData active, as a bound view does. */
fun <T> androidx.lifecycle.LiveData<T>.observed() = apply { observeForever {} }

/**
 * Extra is placed after the last field, so it must start with ", ".
 */
fun rewardJson(id: Int, type: String, extra: String = "") = """{"id": $id, "title": "Reward $id", "type": "$type", "photo": "https://art/r$id",
    "hours": 0, "expiration": "2030-01-01T00:00:00-0000", "rulesUrl": "", "hoursMessage": "", "totalWinners": 1, "totalEntries": 0,
    "featured": false, "appIsFeatured": false, "appIsFeaturedTitle": "", "appMessageNotLoggedIn": "", "appMessageLoggedIn": "",
    "isDailyFrequency": false $extra}"""

/** The config of station KPNW, with a second stream "Two FM" (id "two"); extra adds fields. */
fun configJson(extra: String = "") = """{"hll-station-name": "KPNW", "hll-cue-delay-time": "1", "hll-pusher-channels": "kpnw",
    "hll-audio-stream-source-aac": "http://radio.test/live.aac" $extra,
    "hll-additional-audio-streams": [{"station-name": "Two FM", "station-call-letters": "KTWO", "station-logo": "https://logo/two",
    "listen-live-api-id": "two", "pusher-channels": "two", "audio-stream-source": "http://radio.test/two.mp3",
    "audio-stream-source-aac": ""}]}"""
