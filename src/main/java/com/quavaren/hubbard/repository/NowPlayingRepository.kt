/*
 * Keeps the now-playing state: the song timeline of the main stream and of each additional audio
 * stream, or, when no Pusher client exists, a list of shows. Full lists come from HllService and
 * are exposed as StateFlows, and live Pusher "cue" events on the main and per-stream channels
 * prepend a song after the configured cue delay. Two flags decide whether updates should run: the
 * lifecycle being started and isMediaCompanionPlaying. Each change of either flag, and each return
 * from offline, goes to updatePusherStatus or, in show mode, to updateShowJob. Loads launch in the
 * lifecycle owner's scope when one is set, else in serviceScope, and are skipped when neither is
 * set.
 */
package com.quavaren.hubbard.repository

import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.hll.PusherEventData
import com.quavaren.hubbard.data.hll.Show
import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.manager.ConnectivityManager
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Serves as the lifecycle observer for whichever lifecycleOwner is set, as the Pusher connection
 * listener, and as the event listener for the main channel; each additional channel gets its own
 * TimelineHandler listener instead.
 */
@Singleton
class NowPlayingRepository @Inject constructor(
    private val hllService: HllService,
    moshi: Moshi,
    appConfigRepository: AppConfigRepository,
    connectivityManager: ConnectivityManager,
    @Named("ApplicationScope") private val applicationScope: CoroutineScope,
    pusherOptions: PusherOptions,
) : DefaultLifecycleObserver, ConnectionEventListener, SubscriptionEventListener {

    /**
     * With an empty key no client is built, and every use of pusher below is null-checked, so the
     * repository then polls shows rather than listening for songs.
     */
    private val pusher = if (PUSHER_API_KEY.isNotEmpty()) Pusher(PUSHER_API_KEY, pusherOptions) else null
    /**
     * True exactly when no Pusher client exists; it selects the show polling path over the song
     * path.
     */
    val isShowMode = pusher == null

    /**
     * One adapter parses payloads from every channel; only results that are TimelineSong are acted
     * on.
     */
    private val pusherEventDataJsonAdapter = moshi.adapter(PusherEventData::class.java)

    /**
     * Milliseconds each cue event is held before it is applied. The default of 3000 is replaced in
     * init by the app config cueDelay, given in seconds.
     */
    private var cueDelayTime = 3000L

    /**
     * Keyed by stream apiId and created lazily with getOrPut, so a flow handed to a caller is the
     * same instance that later loads and events write into.
     */
    private val additionalTimelineSongsMap = ConcurrentHashMap<String, MutableStateFlow<List<TimelineSong>>>()
    private val additionalLastTimelineSongMap = ConcurrentHashMap<String, MutableStateFlow<TimelineSong?>>()

    /**
     * Filled only once the app config has loaded; before that getAdditionalTimelineSongs finds no
     * handler and returns an empty flow without starting a load.
     */
    private val timelineHandlers = ArrayMap<String, TimelineHandler>()

    /**
     * Owns one additional stream: on construction it subscribes to that stream's channel and
     * starts the first load. Its own _status stops a second unforced load while one is running.
     */
    inner class TimelineHandler(private val additionalAudioStream: AppConfig.AdditionalAudioStream) : SubscriptionEventListener {
        private val _status = MutableStateFlow<Status>(Status.Success)

        init {
            // A stream without a channel is still loaded over HTTP but gets no live events.
            additionalAudioStream.pusherChannel?.let {
                pusher?.subscribe(it)?.bind(PUSHER_EVENT, this)
            }

            loadSongs()
        }

        fun loadSongs(force: Boolean = false) {
            val id = additionalAudioStream.apiId
            // Unless forced, skip when songs are already present or a load is running.
            if (!force && (additionalTimelineSongsMap.getOrPut(id) { MutableStateFlow(emptyList()) }.value.isNotEmpty() ||
                    _status.value == Status.Loading)) return

            // With neither a lifecycle owner nor a service scope the load is skipped and _status
            // stays unchanged.
            val scope = lifecycleOwner?.lifecycleScope ?: serviceScope ?: return

            scope.launch {
                _status.value = Status.Loading

                when (val response = hllService.getTimelineSongs(id).map { it.response }) {
                    is NetworkResponse.Success -> {
                        val songs = response.data
                        // getOrPut keeps any flow already handed out; a new flow is created only
                        // if nobody has asked for this id yet.
                        additionalTimelineSongsMap.getOrPut(id) { MutableStateFlow(songs) }.value = songs
                        // The first entry is treated as the newest song. An empty response leaves
                        // the last song as it was.
                        if (songs.isNotEmpty() && songs[0] != additionalLastTimelineSongMap[id]?.value) {
                            additionalLastTimelineSongMap.getOrPut(id) { MutableStateFlow(songs[0]) }.value = songs[0]
                        }

                        _status.value = Status.Success
                    }
                    is NetworkResponse.ApiError -> {
                        // On any error the previously loaded songs stay in the flow; only the
                        // status changes.
                        _status.value = Status.Error(message = response.message)
                    }
                    is NetworkResponse.NetworkError -> {
                        _status.value = Status.Error()
                    }
                    is NetworkResponse.UnknownError -> {
                        _status.value = Status.Error()
                    }
                }
            }
        }

        override fun onEvent(event: PusherEvent?) {
            event?.let { pusherEvent ->
                Log.d(TAG, "Pusher additional onEvent: ${pusherEvent.eventName} - ${pusherEvent.channelName} - ${pusherEvent.data}")

                try {
                    // A payload that parses to null is ignored.
                    val pusherEventData = pusherEventDataJsonAdapter.fromJson(pusherEvent.data) ?: return
                    when (pusherEventData) {
                        is TimelineSong -> {
                            // Without a scope the event is dropped.
                            val scope = lifecycleOwner?.lifecycleScope ?: serviceScope ?: return

                            // Update the Song State for the Pusher Event Delayed.
                            scope.launch {
                                // The delay lines the change up with the cue time. Because the
                                // update sits in finally, a cancelled delay still applies it at
                                // once instead of losing it.
                                try {
                                    delay(cueDelayTime)
                                } catch (e: CancellationException) {
                                    Log.d(TAG, "Pusher update work cancelled")
                                } finally {
                                    // The last song is set even when the list is still empty.
                                    additionalLastTimelineSongMap.getOrPut(additionalAudioStream.apiId) { MutableStateFlow(pusherEventData) }.value = pusherEventData
                                    additionalTimelineSongsMap[additionalAudioStream.apiId]?.let { flow -> // Update Song State.
                                        val list = flow.value
                                        // A song is prepended only to a loaded list whose head
                                        // differs. An empty list stays empty, so a later unforced
                                        // loadSongs still fetches the full list instead of
                                        // skipping it.
                                        if (list.isNotEmpty() && list[0] != pusherEventData) {
                                            // A new list is assigned rather than mutating the old
                                            // one, because StateFlow emits only when the new value
                                            // differs from the current one.
                                            val newList = list.toMutableList()
                                            newList.add(0, pusherEventData)
                                            flow.value = newList
                                        }
                                    }
                                }
                            }
                        }
                        else -> Log.d(TAG, "Unknown Pusher Event Data Type: ${pusherEvent.data}")
                    }
                } catch (e: IOException) {
                    // Malformed payloads are logged and dropped, so one bad event does not break
                    // the listener.
                    Log.d(TAG, "Pusher failed to convert data", e)
                } catch (e: JsonDataException) {
                    Log.d(TAG, "Pusher failed to convert data", e)
                }
            }
        }
    }

    /**
     * Shared by song and show loads: getTimelineSongs and getTimelineShows both skip starting a
     * load while it reads Loading.
     */
    private val timelineStatus = MutableStateFlow<Status>(Status.Success)

    private val _timelineSongs = MutableStateFlow(listOf<TimelineSong>())

    init {
        // Channel setup runs only with a Pusher client, in applicationScope, so it outlives any
        // screen.
        if (!isShowMode) {
            applicationScope.launch {
                appConfigRepository.getAppConfig()
                    .map { response -> if (response is NetworkResponse.Success) response.data else null }
                    .firstOrNull { it != null }
                    ?.let {
                        // Seconds to milliseconds, e.g. a cueDelay of 5 gives 5000.
                        cueDelayTime = it.cueDelay.toLong() * 1000

                        pusher?.let { pusher ->
                            val channelName = it.pusherChannel ?: "KPNWFM"
                            pusher.subscribe(channelName)?.bind(PUSHER_EVENT, this@NowPlayingRepository)
                        }

                        // Each handler subscribes and starts loading as it is constructed.
                        it.additionalAudioStreams?.forEach { stream ->
                            timelineHandlers[stream.apiId] = TimelineHandler(stream)
                        }
                    }
            }
        }

        // Refresh once the connection comes back.
        connectivityManager.isOffline.drop(1).onEach { isOffline ->
            if (!isOffline) {
                // drop(1) skips the value already present when collection starts, so only a real
                // change to online gets here. Both paths recheck the activity flags, so nothing
                // starts unless the app is started or companion playback is on.
                if (pusher != null) {
                    updatePusherStatus()
                } else {
                    updateShowJob()
                }
            }
        }.launchIn(applicationScope)
    }

    private val _lastTimelineSong = MutableStateFlow<TimelineSong?>(null)
    val lastTimelineSong = _lastTimelineSong.asStateFlow()

    fun getAdditionalTimelineSongs(id: String): StateFlow<List<TimelineSong>> {
        // loadSongs returns early if this stream already has songs or is loading, so repeated
        // calls cost one load.
        timelineHandlers[id]?.loadSongs()
        return additionalTimelineSongsMap.getOrPut(id) { MutableStateFlow(emptyList()) }
    }

    fun getAdditionalLastTimelineSong(id: String): StateFlow<TimelineSong?> {
        // Only returns or creates the flow; it never starts a load.
        return additionalLastTimelineSongMap.getOrPut(id) { MutableStateFlow(null) }
    }

    fun getTimelineSongs(): StateFlow<List<TimelineSong>> {
        // Lazy first load: fetches only when nothing is loaded and no song or show load is
        // running.
        if (_timelineSongs.value.isEmpty() && timelineStatus.value != Status.Loading) {
            loadTimelineSongs()
        }
        return _timelineSongs
    }

    /**
     * Each assignment re-evaluates the connection or polling state, even when the value is
     * unchanged.
     */
    var isMediaCompanionPlaying = false
        set(value) {
            field = value
            if (pusher != null) {
                updatePusherStatus()
            } else {
                updateShowJob()
            }
        }
    /**
     * Mirrors whether the observed lifecycle is between onStart and onStop.
     */
    private var isLifecycleActive = false

    private fun setLifecycleActive(value: Boolean) {
        isLifecycleActive = value
        if (pusher != null) {
            updatePusherStatus()
        } else {
            updateShowJob()
        }
    }

    /**
     * For example, active and DISCONNECTED leads to connect plus a fresh load; with both flags
     * false the client is disconnected and no load runs.
     */
    private fun updatePusherStatus() {
        Log.d(TAG, "updatePusherStatus $isLifecycleActive, $isMediaCompanionPlaying")

        if (isLifecycleActive || isMediaCompanionPlaying) {
            pusher?.let { pusher ->
                val state = pusher.connection.state
                // connect is only called from a disconnected state, so repeated status updates
                // while connecting or connected do not reconnect; a disconnect still under way
                // reconnects once it is done (onConnectionStateChange).
                if (state == ConnectionState.DISCONNECTED) {
                    pusher.connect(this, ConnectionState.ALL)
                }
            }
            // Songs are refetched each time the state is re-evaluated while active, so the list is
            // current after a reconnect.
            loadTimelineSongs()
        } else {
            pusher?.disconnect()
        }
    }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // The old owner is unhooked first, so a replaced owner no longer drives the active
            // flag.
            field?.lifecycle?.removeObserver(this)
            field = value
            if (value != null) {
                // androidx Lifecycle brings a new observer up to the owner's current state, so an
                // owner that is already started triggers onStart straight away.
                value.lifecycle.addObserver(this)
            } else {
                // Without an owner only isMediaCompanionPlaying can keep updates running.
                setLifecycleActive(false)
            }
        }

    /**
     * Fallback scope for loads and delayed event updates when no lifecycle owner is set.
     */
    var serviceScope: CoroutineScope? = null

    override fun onStart(owner: LifecycleOwner) {
        setLifecycleActive(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        setLifecycleActive(false)
    }

    fun loadTimelineSongs() {
        val scope = lifecycleOwner?.lifecycleScope ?: serviceScope

        scope?.launch {
            // Set before the request so concurrent lazy getters see Loading and do not start
            // another load.
            timelineStatus.value = Status.Loading

            when (val response = withContext(Dispatchers.IO) { hllService.getTimelineSongs().map { it.response } }) {
                is NetworkResponse.Success -> {
                    val songs = response.data
                    _timelineSongs.value = songs
                    if (songs.isNotEmpty() && songs[0] != lastTimelineSong.value) {
                        _lastTimelineSong.value = songs[0]
                    }

                    timelineStatus.value = Status.Success
                }
                is NetworkResponse.ApiError -> {
                    timelineStatus.value = Status.Error(message = response.message)
                }
                is NetworkResponse.NetworkError -> {
                    timelineStatus.value = Status.Error()
                }
                is NetworkResponse.UnknownError -> {
                    timelineStatus.value = Status.Error()
                }
            }
        }

        // Also reload the additional stream timelines.
        timelineHandlers.forEach {
            // force bypasses both the loaded-songs check and the Loading check, so every
            // additional stream is refetched with the main one.
            it.value.loadSongs(true)
        }
    }

    /**
     * Pages backwards from the oldest shown song's id, optionally for one stream id. The result is
     * returned to the caller and no flow is changed.
     */
    suspend fun loadMoreSongs(oldestTimelineSong: TimelineSong, id: String? = null): NetworkResponse<List<TimelineSong>> {
        return withContext(Dispatchers.IO) {
            hllService.getMoreSongs(HllService.MoreSongsParameters(oldestTimelineSong.id), id).map { it.response }
        }
    }

    /**
     * Checksum of the last show response applied, used to skip unchanged responses.
     */
    private var lastShowChecksum: String? = null

    /**
     * Non-null while the polling loop is running, which is what stops a second loop being started.
     */
    private var showJob: Job? = null

    private val _timelineShows = MutableStateFlow(listOf<Show>())
    private val _lastTimelineShow = MutableStateFlow<Show?>(null)
    val lastTimelineShow = _lastTimelineShow.asStateFlow()

    fun getTimelineShows(): StateFlow<List<Show>> {
        if (_timelineShows.value.isEmpty() && timelineStatus.value != Status.Loading) {
            loadTimelineShows()
        }
        // Returns a read-only view so callers cannot write the list.
        return _timelineShows.asStateFlow()
    }

    private fun updateShowJob() {
        Log.d(TAG, "updateShowJob $isLifecycleActive, $isMediaCompanionPlaying")

        if (isLifecycleActive || isMediaCompanionPlaying) {
            if (showJob == null) {
                // The loop lives in applicationScope, but each loadTimelineShows call launches
                // into the lifecycle or service scope, so a pass does nothing while neither is
                // set. Passes repeat every SHOW_DELAY (60000 ms).
                showJob = applicationScope.launch {
                    while (isActive) {
                        Log.d(TAG, "showJob loadTimelineShows")
                        loadTimelineShows()
                        delay(SHOW_DELAY)
                    }
                }
            }
        } else {
            // Cancelling and clearing lets the next activation start a fresh loop.
            showJob?.cancel()
            showJob = null
        }
    }

    fun loadTimelineShows() {
        // Prefer the lifecycle scope, else fall back to the service scope.
        val scope = lifecycleOwner?.lifecycleScope ?: serviceScope

        scope?.launch {
            timelineStatus.value = Status.Loading

            when (val response = withContext(Dispatchers.IO) { hllService.getTimelineShows() }) {
                is NetworkResponse.Success -> {
                    val wrapper = response.data
                    // A response whose checksum matches the last one is ignored unless the list is
                    // empty, e.g. two identical polls update the list once; the status still
                    // becomes Success.
                    if (wrapper.checksum != lastShowChecksum || _timelineShows.value.isEmpty()) {
                        lastShowChecksum = wrapper.checksum
                        // Only entries marked isShow are kept. The last show is the first of them,
                        // or null when none remain.
                        val shows = wrapper.response.filter { it.isShow }
                        _timelineShows.value = shows
                        _lastTimelineShow.value = shows.firstOrNull()
                    }
                    timelineStatus.value = Status.Success
                }
                is NetworkResponse.ApiError -> {
                    timelineStatus.value = Status.Error(message = response.message)
                }
                is NetworkResponse.NetworkError -> {
                    timelineStatus.value = Status.Error()
                }
                is NetworkResponse.UnknownError -> {
                    timelineStatus.value = Status.Error()
                }
            }
        }
    }

    suspend fun loadMoreShows(lastShow: Show): NetworkResponse<List<Show>> {
        // Pages from the given show, and the result goes only to the caller.
        return withContext(Dispatchers.IO) {
            hllService.getMoreShows(HllService.GetMoreShowsRequest(lastShow)).map { it.response }
        }
    }

    override fun onConnectionStateChange(change: ConnectionStateChange?) {
        change?.let {
            Log.d(TAG, "Pusher onConnectionStateChange: ${it.previousState} -> ${it.currentState}")
            // Reconnects whenever the connection falls back to DISCONNECTED while updates are
            // still wanted, which also completes a connect requested during a disconnect.
            if (it.currentState == ConnectionState.DISCONNECTED && (isLifecycleActive || isMediaCompanionPlaying)) {
                pusher?.connect()
            }
        }
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        // Connection errors are only logged; recovery relies on the state change callback above.
        Log.d(TAG, "Pusher onConnectionError: $message ($code)", e)
    }

    /**
     * Handles cue events from the main channel the same way TimelineHandler does, but writes the
     * main song flows.
     */
    override fun onEvent(event: PusherEvent?) {
        event?.let { pusherEvent ->
            Log.d(TAG, "Pusher main onEvent: ${pusherEvent.eventName} - ${pusherEvent.channelName} - ${pusherEvent.data}")

            try {
                val pusherEventData = pusherEventDataJsonAdapter.fromJson(pusherEvent.data) ?: return
                when (pusherEventData) {
                    is TimelineSong -> {
                        val scope = lifecycleOwner?.lifecycleScope ?: serviceScope ?: return

                        // Update the Song State for the Pusher Event Delayed.
                        scope.launch {
                            try {
                                delay(cueDelayTime)
                            } catch (e: CancellationException) {
                                Log.d(TAG, "Pusher update work cancelled")
                            } finally {
                                // The last song is updated even when the song list has not loaded
                                // yet.
                                _lastTimelineSong.value = pusherEventData
                                _timelineSongs.value.let { list -> // Update Song State.
                                    if (list.isNotEmpty() && list[0] != pusherEventData) {
                                        val newList = list.toMutableList()
                                        newList.add(0, pusherEventData)
                                        _timelineSongs.value = newList
                                    }
                                }
                            }
                        }
                    }
                    else -> Log.d(TAG, "Unknown Pusher Event Data Type: ${pusherEvent.data}")
                }
            } catch (e: IOException) {
                Log.d(TAG, "Pusher failed to convert data", e)
            } catch (e: JsonDataException) {
                Log.d(TAG, "Pusher failed to convert data", e)
            }
        }
    }

    companion object {
        private const val TAG = "NowPlayingRepository"

        private const val PUSHER_API_KEY = "YOUR_PUSHER_APP_KEY"
        /**
         * The event name bound on the main and every additional channel.
         */
        private const val PUSHER_EVENT = "cue"
        /**
         * Interval between show polls, in milliseconds.
         */
        private const val SHOW_DELAY = 60000L
    }
}
