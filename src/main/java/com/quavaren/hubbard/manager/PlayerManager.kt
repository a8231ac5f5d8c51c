/*
 * Wraps a bound media playback service for the app's screens: onResume binds to it, onPause
 * unbinds, and in between play, pause, seek and speed requests go out through the service's
 * transport controls. State and metadata come back through a MediaControllerCompat callback, which
 * turns them into StateFlows for source, title, artwork, duration, speed, ad and error. The
 * callback also reads the media id to tell live radio, a podcast episode and a notification apart.
 * A play request made before the service connects is parked in one of three pending fields and
 * replayed on connection. Persisted listening state restores title and artwork at construction and
 * decides what play starts when no session exists yet.
 */
package com.quavaren.hubbard.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.net.Uri
import android.os.IBinder
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.util.Log
import com.quavaren.hubbard.R
import com.quavaren.hubbard.data.api.PodcastEpisode
import com.quavaren.hubbard.data.api.PodcastItem
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.hll.Notification
import com.quavaren.hubbard.data.hll.Show
import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.repository.ListeningStateRepository
import com.quavaren.hubbard.repository.ListeningStateRepository.ListeningState
import com.quavaren.hubbard.repository.NowPlayingRepository
import com.quavaren.hubbard.repository.PodcastRepository
import com.quavaren.hubbard.services.NetworkResponse
import com.quavaren.hubbard.widget.context.isCarUiMode
import com.quavaren.media.companion.MediaFeatureProvider
import com.quavaren.media.service.MediaService
import com.quavaren.media.service.MediaServiceController
import com.quavaren.media.service.MediaServiceError
import com.quavaren.media.service.MediaSessionDelegate
import com.quavaren.media.service.QueueItem
import com.newrelic.agent.android.NewRelic
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Facade for media player service.
 */
@Suppress("TooManyFunctions")
class PlayerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appConfigRepository: AppConfigRepository,
    private val podcastRepository: PodcastRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val listeningStateRepository: ListeningStateRepository,
    private val analyticsManager: AnalyticsManager,
    @Named("ApplicationScope")
    private val applicationScope: CoroutineScope,
) {

    /**
     * Setting the scope cancels the previous now-playing job before launching a new one in the new
     * scope, so at most one collector updates live title and artwork; setting null, as onPause
     * does, only stops it.
     */
    private var coroutineScope: CoroutineScope? = null
        set(value) {
            nowPlayingJob?.cancel()
            field = value
            nowPlayingJob = value?.let { createNowPlayingJob(it) }
        }

    /**
     * The id is passed to PlayCommandBuilder.id when live or notification playback is started.
     */
    enum class MediaSource(val id: Int) {
        UNKNOWN(0),
        LISTEN_LIVE(1),
        PODCAST(2),
        NOTIFICATION(3),
    }

    /**
     * Each constant carries the PlaybackStateCompat state code it stands for.
     */
    enum class PlayerState(val playbackState: Int) {
        BUFFERING(PlaybackStateCompat.STATE_BUFFERING),
        ERROR(PlaybackStateCompat.STATE_ERROR),
        NONE(PlaybackStateCompat.STATE_NONE),
        PAUSED(PlaybackStateCompat.STATE_PAUSED),
        PLAYING(PlaybackStateCompat.STATE_PLAYING),
        STOPPED(PlaybackStateCompat.STATE_STOPPED),
        REWINDING(PlaybackStateCompat.STATE_REWINDING),
        FAST_FORWARDING(PlaybackStateCompat.STATE_FAST_FORWARDING),
    }

    private val _mediaSessionToken = MutableStateFlow<MediaSessionCompat.Token?>(null)
    val mediaSessionToken = _mediaSessionToken.asStateFlow()

    private val _mediaSource = MutableStateFlow(MediaSource.UNKNOWN)
    val mediaSource = _mediaSource.asStateFlow()

    private val _streamId = MutableStateFlow<String?>(null)
    val streamId = _streamId.asStateFlow()

    /**
     * Holds the current state; the callback compares against it so that playerState below only
     * emits on a real change.
     */
    private val _state = MutableStateFlow(PlayerState.NONE)
    val state = _state.asStateFlow()

    /**
     * Replays the latest state to new collectors. It is emitted with tryEmit from the controller
     * callback, so the extra buffer slot gives a collector that is one value behind room without
     * suspending the caller.
     */
    private val _playerState = MutableSharedFlow<PlayerState>(replay = 1, extraBufferCapacity = 1)
    val playerState = _playerState.asSharedFlow()

    private val _title = MutableStateFlow<String?>(null)
    val title = _title.asStateFlow()

    private val _artworkUrl = MutableStateFlow<String?>(null)
    val artworkUrl = _artworkUrl.asStateFlow()

    /**
     * Pair of podcast id and episode id; (0, 0) means no episode, and isPodcastEpisodeIdSet treats
     * a zero in either half as unset.
     */
    private val _podcastEpisodeId: MutableStateFlow<Pair<Int, Int>> = MutableStateFlow(Pair(0, 0))
    val podcastEpisodeId = _podcastEpisodeId.asStateFlow()

    private val _duration = MutableStateFlow(0L)
    val duration = _duration.asStateFlow()

    private val _playbackSpeed = MutableStateFlow(1.0f)
    val playbackSpeed = _playbackSpeed.asStateFlow()

    private val _isAdPlaying = MutableStateFlow(false)
    val isAdPlaying = _isAdPlaying.asStateFlow()

    private val _playbackError = MutableStateFlow<MediaServiceError?>(null)
    val playbackError = _playbackError.asStateFlow()

    /**
     * Both are read from the repository on every access and are not cached here.
     */
    val lastEpisodeItem: PodcastEpisode? get() = podcastRepository.getLastPlayedEpisode()
    val lastEpisodeList: List<PodcastEpisode>? get() = podcastRepository.getLastPlayedEpisodeList()

    /**
     * Pending play requests to replay on connection. Each play method that records one of them
     * clears the other two, so normally only one is set.
     */
    private var playListenLiveWhenConnected: Boolean = false
    private var playEpisodeWhenConnected: Pair<PodcastEpisode, List<PodcastEpisode>?>? = null
    private var playNotificationWhenConnected: Notification? = null

    /**
     * Kept for getPosition, which extrapolates the current position from it.
     */
    private var lastPlaybackState: PlaybackStateCompat? = null
    /**
     * Null until the first metadata arrives; a later null metadata resets it to 0 only if it had
     * been set.
     */
    private var lastDuration: Long? = null
    private var lastMediaId: String? = null
    private var lastTimelineSong: TimelineSong? = null
    private var lastTimelineShow: Show? = null
    private var lastPlaySource: PlayStopSource? = null
    /**
     * Id of an additional live stream; null for the main stream and for non-live sources. It feeds
     * analytics, pre-roll and the stream chosen when play restarts live.
     */
    private var lastStreamId: String? = null
    private var lastSubtitle: String? = null
    private var nowPlayingJob: Job? = null

    /**
     * The playback state that carried the last published error, used to avoid publishing the same
     * error again for an unchanged state.
     */
    private var errorPlaybackState: PlaybackStateCompat? = null

    /**
     * Seeds playerState with NONE so collectors get a value at once, then restores title, artwork,
     * source and episode from the persisted listening state before any service connection exists.
     */
    init {
        _playerState.tryEmit(PlayerState.NONE)
        listeningStateRepository.getListeningState()?.let { state ->
            when {
                state.isPodcast -> {
                    _mediaSource.value = MediaSource.PODCAST
                    _title.value = state.title
                    _artworkUrl.value = state.artworkUrl
                    state.id?.let { episode ->
                        _podcastEpisodeId.value = try {
                            // A missing or non-numeric podcast id falls back to 0 while the
                            // episode id is kept.
                            Pair(Integer.parseInt(state.podcast.orEmpty()), episode)
                        } catch (nfe: NumberFormatException) {
                            Pair(0, episode)
                        }
                    }
                    try {
                        // If the conversion throws NumberFormatException, _duration keeps its 0
                        // default.
                        _duration.value = state.duration?.toLong() ?: 0L
                    } catch (nfe: NumberFormatException) {
                        // ignore
                    }
                }

                // Notifications carry no artwork, so any previous artwork is cleared.
                state.isNotification -> {
                    _mediaSource.value = MediaSource.NOTIFICATION
                    _title.value = state.title
                    _artworkUrl.value = null
                }

                else -> {
                    // Anything that is neither podcast nor notification is restored as live radio,
                    // with title and artwork taken from the cached show or song depending on the
                    // repository's mode.
                    _mediaSource.value = MediaSource.LISTEN_LIVE
                    if (nowPlayingRepository.isShowMode) {
                        nowPlayingRepository.lastTimelineShow.value?.let { show ->
                            _title.value = context.getString(
                                R.string.show_title_format,
                                show.name,
                                show.shortEndTime ?: ""
                            )
                            _artworkUrl.value = show.photo
                        }
                    } else {
                        nowPlayingRepository.lastTimelineSong.value?.let { timelineSong ->
                            _title.value = timelineSong.title
                            _artworkUrl.value = timelineSong.artworkUrl
                        }
                    }
                }
            }
        }
    }

    /**
     * isShowMode is read once at launch, so a mode change only takes effect with a new scope.
     * Every update is cached in lastTimelineShow or lastTimelineSong even while another source
     * plays, so onMediaIdChanged can apply it the moment playback switches back to live.
     */
    private fun createNowPlayingJob(coroutineScope: CoroutineScope) = coroutineScope.launch {
        if (nowPlayingRepository.isShowMode) {
            // In show mode a null show clears title and artwork; the song branch below skips null
            // songs instead.
            nowPlayingRepository.lastTimelineShow.collect { show ->
                lastTimelineShow = show
                if (_mediaSource.value == MediaSource.LISTEN_LIVE) {
                    _title.value = show?.let {
                        context.getString(
                            R.string.show_title_format,
                            show.name,
                            show.shortEndTime ?: ""
                        )
                    }
                    _artworkUrl.value = show?.photo
                }
            }
        } else {
            // flatMapLatest switches to the additional stream's song flow whenever
            // onMediaIdChanged publishes a new stream id, and back to the main flow when it
            // becomes null.
            streamId.flatMapLatest { streamId ->
                if (streamId == null) {
                    nowPlayingRepository.lastTimelineSong
                } else {
                    nowPlayingRepository.getAdditionalLastTimelineSong(streamId)
                }
            }.collect { timelineSong ->
                    lastTimelineSong = timelineSong
                    if (timelineSong != null && _mediaSource.value == MediaSource.LISTEN_LIVE) {
                        _title.value = timelineSong.title
                        _artworkUrl.value = timelineSong.artworkUrl
                    }
                }
        }
    }

    /**
     * Receives the bound service and builds the controller and transport controls that every
     * playback command goes through.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) {
                // A RemoteException thrown while building the controller is only logged, and the
                // connection then stays without transport controls.
                try {
                    (service as MediaService.LocalBinder).let { binder ->
                        MediaServiceController(
                            context,
                            binder.getMediaToken()
                        ).also {
                            mediaServiceController = it
                            transportControls = it.transportControls
                            it.registerCallback(mediaControllerCallback)
                            // Feeding the current state and metadata straight into the callback
                            // brings the flows in step with the service before any change
                            // notification arrives.
                            mediaControllerCallback.onPlaybackStateChanged(it.playbackState)
                            mediaControllerCallback.onMetadataChanged(it.metadata)
                        }
                        // The delegate handed to onResume can only be passed on once the binder
                        // exists.
                        mediaSessionDelegate?.let { binder.setMediaSessionDelegate(it) }
                        _mediaSessionToken.value = binder.getMediaToken()
                        mediaServiceBinder = binder
                        // Pending requests are replayed with live first, then notification, then
                        // episode. The live replay runs in applicationScope because playListenLive
                        // suspends, and immediate is true there. The other two now find transport
                        // controls set and clear the pending fields themselves.
                        if (playListenLiveWhenConnected) {
                            playListenLiveWhenConnected = false
                            applicationScope.launch {
                                playListenLive(lastPlaySource, true, lastStreamId)
                            }
                        } else if (playNotificationWhenConnected != null) {
                            playNotification(playNotificationWhenConnected!!)
                        } else {
                            playEpisodeWhenConnected?.let {
                                playEpisode(it.first, lastPlaySource ?: PlayStopSource.UNKNOWN, it.second)
                            }
                        }
                    }
                } catch (re: RemoteException) {
                    Log.e(TAG, "Error connected to media service", re)
                }
            }
        }

        // Drops the service references so commands become no-ops until the next bind; the callback
        // is not unregistered here.
        override fun onServiceDisconnected(name: ComponentName?) {
            mediaServiceBinder = null
            mediaServiceController = null
            transportControls = null
            _isAdPlaying.value = false
        }
    }

    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {

        // Translates each playback state into the state flows, saves podcast positions and
        // publishes playback errors from the controller.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            Log.d(TAG, "onPlaybackStateChanged: $state")
            lastPlaybackState = state

            val playerState = state.toPlayerState()
            // Pausing or stopping an episode keeps its position for playEpisode to resume from.
            if (_mediaSource.value == MediaSource.PODCAST && (playerState == PlayerState.PAUSED || playerState == PlayerState.STOPPED)) {
                // The position is stored under the controller's original URI string; playEpisode
                // later looks it up by the episode's audioUrl.
                getMediaUri()?.let { listeningStateRepository.setPlayPosition(it.toString(), state?.position ?: 0L) }
            }

            _isAdPlaying.value = mediaServiceController?.isAdPlaying() ?: false
            // Emitting only on a change keeps repeated states, such as position updates while
            // playing, from re-emitting the same PlayerState.
            if (_state.value != playerState) {
                _state.value = playerState
                _playerState.tryEmit(playerState)
            }

            // A null state resets speed to 1.0, while a speed of 0 or below keeps the previous
            // value, so a paused state does not show a zero speed.
            if (state == null) {
                _playbackSpeed.value = 1.0f
            } else if (state.playbackSpeed > 0) {
                _playbackSpeed.value = state.playbackSpeed
            }

            // The first error that comes with a non-null state is published. A later one is
            // published only if both bufferedPosition and lastPositionUpdateTime differ from the
            // state that carried the last published error. For example, with buffered 5000 at
            // update time 100, a callback with buffered 5000 at time 200 publishes nothing.
            mediaServiceController?.getPlaybackError()?.let { playbackError ->
                Log.d(TAG, "got playback error: $playbackError")
                errorPlaybackState?.let {
                    if (state != null &&
                        it.bufferedPosition != state.bufferedPosition &&
                        it.lastPositionUpdateTime != state.lastPositionUpdateTime
                    ) {
                        errorPlaybackState = state
                        _playbackError.value = playbackError
                        logPlaybackError(playbackError)
                    }
                } ?: run {
                    if (state != null) {
                        errorPlaybackState = state
                        _playbackError.value = playbackError
                        logPlaybackError(playbackError)
                    }
                }
            }
        }

        // Null metadata resets duration and media id; onMediaIdChanged then sees a null id and
        // falls to UNKNOWN.
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            if (metadata == null) {
                if (lastDuration != null) {
                    lastDuration = 0L
                    _duration.value = 0L
                }
                if (lastMediaId != null) {
                    lastMediaId = null
                    onMediaIdChanged()
                }
                return
            }
            Log.d(TAG, "onMetadataChanged: ${metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}")

            // Unknown or negative durations are stored as 0, and the clamped value is remembered
            // for the next comparison.
            metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).let {
                if (lastDuration == null || it != lastDuration) {
                    Log.d(TAG, "new duration: $it")
                    _duration.value = it.coerceAtLeast(0)
                    lastDuration = _duration.value
                }
            }
            // The media id is handled before title and artwork so the source is already updated; a
            // switch from live to podcast thus lets this same metadata's title apply.
            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).let {
                if (it != lastMediaId) {
                    Log.d(TAG, "new media id: $it")
                    lastMediaId = it
                    onMediaIdChanged()
                }
            }
            // Title and artwork from metadata are ignored for live radio, whose display comes from
            // the now-playing repository.
            metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE).let {
                if (_mediaSource.value != MediaSource.LISTEN_LIVE &&
                    it != _title.value
                ) {
                    Log.d(TAG, "new title: $it")
                    _title.value = it
                }
            }
            metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE).let {
                if (it != lastSubtitle) {
                    Log.d(TAG, "new subtitle: $it")
                    lastSubtitle = it
                }
            }
            metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI).let {
                if (_mediaSource.value != MediaSource.LISTEN_LIVE &&
                    it != _artworkUrl.value
                ) {
                    Log.d(TAG, "new artwork url: $it")
                    _artworkUrl.value = it
                }
            }
        }
    }

    /**
     * Derives the source, stream id and episode id from the service's media id, using the formats
     * built by playListenLive, playNotification and mediaIdForEpisode.
     */
    private fun onMediaIdChanged() {
        Log.d(TAG, "onMediaIdChanged: $lastMediaId")

        when {
            // Matches "thebull.live" alone or followed by ".<streamId>".
            lastMediaId?.startsWith("thebull.live") == true -> {
                _mediaSource.value = MediaSource.LISTEN_LIVE
                _podcastEpisodeId.value = Pair(0, 0)
                lastMediaId?.let {
                    // substring(13) drops the "thebull.live." prefix: "thebull.live.abc" gives
                    // "abc", and the bare 12-character "thebull.live" gives null, meaning the main
                    // stream.
                    if (it.length > 13) {
                        it.substring(13)
                    } else {
                        null
                    }
                }.also {
                    lastStreamId = it
                    // Publishing the stream id makes the now-playing job switch to that stream's
                    // song flow.
                    _streamId.value = it
                }
                // The cached show or song is applied at once instead of waiting for the next
                // repository update.
                if (nowPlayingRepository.isShowMode) {
                    lastTimelineShow?.let { show ->
                        _title.value = context.getString(
                            R.string.show_title_format,
                            show.name,
                            show.shortEndTime ?: ""
                        )
                        _artworkUrl.value = show.photo
                    }
                } else {
                    lastTimelineSong?.let { timelineSong ->
                        _title.value = timelineSong.title
                        _artworkUrl.value = timelineSong.artworkUrl
                    }
                }
            }

            // "thebull.episode.12.345" becomes "12.345" after substring(16), which splits into
            // podcast 12 and episode 345; any other part count is logged and the episode id is
            // left unchanged.
            lastMediaId?.startsWith("thebull.episode.") == true -> {
                _mediaSource.value = MediaSource.PODCAST
                lastStreamId = null
                lastMediaId?.substring(16)?.split(".")?.let { episodeRef ->
                    if (episodeRef.size != 2) {
                        Log.e(TAG, "Invalid number of parts getting podcast and episode id from $lastMediaId")
                        return@let
                    }
                    try {
                        val pair = Pair(
                            Integer.parseInt(episodeRef[0]),
                            Integer.parseInt(episodeRef[1])
                        )
                        // When the service has moved to a different episode, for example by queue
                        // auto-advance, it is looked up in the last played list and persisted as
                        // the listening state. If it is not in that list, the last played episode
                        // and list are both cleared.
                        if (lastEpisodeItem?.id != pair.second) {
                            lastEpisodeList?.firstOrNull { ep -> ep.id == pair.second }?.let {
                                listeningStateRepository.setListeningState(ListeningState(it))
                                podcastRepository.setLastPlayedEpisode(it)
                            } ?: run {
                                podcastRepository.setLastPlayedEpisode(null)
                                podcastRepository.setLastPlayedEpisodeList(null)
                            }
                        }
                        _podcastEpisodeId.value = pair
                    } catch (nfe: NumberFormatException) {
                        Log.e(
                            TAG,
                            "NumberFormatException getting podcast and episode id " +
                                    "from $lastMediaId"
                        )
                    }
                }
            }

            // Exact id set by playNotification.
            lastMediaId == "thebull.root.NOTIFICATION" -> {
                _mediaSource.value = MediaSource.NOTIFICATION
                _podcastEpisodeId.value = Pair(0, 0)
                lastStreamId = null
            }

            else -> {
                // Unrecognised or null ids reset the source and episode id.
                _mediaSource.value = MediaSource.UNKNOWN
                _podcastEpisodeId.value = Pair(0, 0)
                lastStreamId = null
            }
        }
    }

    /**
     * Extrapolates from the last reported state: position + (now − lastPositionUpdateTime) ×
     * speed, rounded. For example, 10000 ms reported 2000 ms ago at speed 1.5 gives 13000 ms. With
     * speed 0 the stored position is returned unchanged, and an unknown position or no state gives
     * 0.
     */
    fun getPosition(): Long = lastPlaybackState?.let {
        if (it.position != PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN) {
            it.position + ((SystemClock.elapsedRealtime() -
                it.lastPositionUpdateTime) * it.playbackSpeed + 0.5f).toLong()
        } else {
            0L
        }
    } ?: 0L

    /**
     * Null while no controller is bound.
     */
    fun getMediaUri() = mediaServiceController?.originalUri

    val isStreaming: Boolean get() = mediaServiceController?.isStreaming ?: false

    // region lifecycle

    private var mediaSessionDelegate: MediaSessionDelegate? = null
    private var mediaServiceBinder: MediaService.LocalBinder? = null
    private var mediaServiceController: MediaServiceController? = null
    private var transportControls: MediaServiceController.TransportControls? = null

    /**
     * Must be called before playback commands can reach the service. It sets the scope, which
     * starts the now-playing job, keeps the delegate for onServiceConnected, starts the service
     * and binds with BIND_AUTO_CREATE. The connection arrives later and asynchronously, so plays
     * made before then are parked in the pending fields.
     */
    fun onResume(
        coroutineScope: CoroutineScope? = null,
        mediaSessionDelegate: MediaSessionDelegate? = null
    ) {
        this.coroutineScope = coroutineScope
        this.mediaSessionDelegate = mediaSessionDelegate
        MediaService.safeStart(
            context,
            (context as? MediaFeatureProvider)?.provideMediaLogger()
        )
        context.bindService(
            Intent(context, MediaService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Undoes onResume. Unbinding does not call onServiceDisconnected, so the references are
     * cleared here by hand. The delegate is removed from the binder before the binder reference is
     * dropped.
     */
    fun onPause() {
        coroutineScope = null
        mediaSessionDelegate?.let { mediaServiceBinder?.setMediaSessionDelegate(null) }
        mediaSessionDelegate = null
        mediaServiceBinder = null
        context.unbindService(serviceConnection)
        mediaServiceController?.unregisterCallback(mediaControllerCallback)
        mediaServiceController = null
        transportControls = null
        _isAdPlaying.value = false
    }

    // endregion

    val volume: Int get() = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Plays Listen Live stream with specified source.
     *
     * @param source Source of play event for analytics
     * @param immediate Execute the play command through the context when not yet connected to the service
     * @param streamId Play specified additional stream if non-null
     */
    suspend fun playListenLive(
        source: PlayStopSource?,
        immediate: Boolean = false,
        streamId: String? = null
    ) {
        // Claims playback for live radio: persisted podcast state is cleared and every pending
        // request is dropped before the config is awaited.
        lastPlaySource = source
        lastStreamId = streamId
        listeningStateRepository.setListeningState(ListeningState())
        podcastRepository.setLastPlayedEpisode(null)
        podcastRepository.setLastPlayedEpisodeList(null)
        playEpisodeWhenConnected = null
        playListenLiveWhenConnected = false
        playNotificationWhenConnected = null
        // Suspends until the config flow yields its first successful response; if the flow ends
        // without one, nothing plays.
        appConfigRepository.getAppConfig()
            .map { (it as? NetworkResponse.Success<AppConfig>)?.data }
            .firstOrNull { it != null }
            ?.let { appConfig ->
            var audioStreamUri: Uri? = null
            // Stream URI preference: the requested additional stream's AAC URL, then its plain
            // URL, then the main AAC URL, then the main plain URL. Null or empty URLs are skipped.
            if (streamId != null) {
                appConfig.additionalAudioStreams?.firstOrNull { it.apiId == streamId }
                    ?.let { stream ->
                        audioStreamUri = toUriWithStreamParams(stream.audioStreamAac)
                        if (audioStreamUri == null) {
                            audioStreamUri = toUriWithStreamParams(stream.audioStream)
                        }
                    }
            }
            if (audioStreamUri == null) {
                audioStreamUri = toUriWithStreamParams(appConfig.audioStreamAac)
                if (audioStreamUri == null) {
                    audioStreamUri = toUriWithStreamParams(appConfig.audioStream)
                }
            }
            // If every URL is missing, nothing plays and no pending request is recorded.
            audioStreamUri?.let { uri ->
                val playCommandBuilder = MediaServiceController.PlayCommandBuilder(uri, "NOW PLAYING")
                    .id(MediaSource.LISTEN_LIVE.id)
                    .mediaId("thebull.live" + if (streamId != null) ".$streamId" else "")
                    .streamType(MediaService.STREAM_TYPE_LIVE)
                    .captureMetadata(false)
                // shouldShowPreRoll comes last so that its once-per-day timestamp is only consumed
                // when the other two conditions already hold.
                if (source != PlayStopSource.ALARM &&
                    appConfig.isVideoPrerollEnabled &&
                    shouldShowPreRoll()
                ) {
                    playCommandBuilder.adTagUri(appConfig.preRollVideoUrl)
                }
                // With controls the command goes through the bound service. Without them,
                // immediate sends it through the context, and otherwise the request is parked for
                // onServiceConnected.
                transportControls?.let {
                    analyticsManager.logPlayEvent(
                        start = true,
                        PlayStopType.STREAM,
                        source,
                        streamId
                    )
                    playCommandBuilder.execute(it)
                } ?: run {
                    Log.d(TAG, "playListenLive without transport controls")
                    if (immediate) {
                        analyticsManager.logPlayEvent(
                            start = true,
                            PlayStopType.STREAM,
                            source,
                            streamId
                        )
                        playCommandBuilder.execute(context)
                    } else {
                        // The replay calls playListenLive again with lastPlaySource and
                        // lastStreamId, so the config is fetched a second time.
                        playListenLiveWhenConnected = true
                        playEpisodeWhenConnected = null
                        playNotificationWhenConnected = null
                    }
                }
            }
        }
    }

    /**
     * Persists the episode and its list before checking the connection, so the listening state is
     * already saved when the request has to wait for onServiceConnected.
     */
    fun playEpisode(
        podcastEpisode: PodcastEpisode,
        source: PlayStopSource,
        list: List<PodcastEpisode>? = null
    ) {
        lastPlaySource = source
        lastStreamId = null
        listeningStateRepository.setListeningState(ListeningState(podcastEpisode))
        podcastRepository.setLastPlayedEpisode(podcastEpisode)
        podcastRepository.setLastPlayedEpisodeList(list)
        transportControls?.let { tc ->
            playEpisodeWhenConnected = null
            playListenLiveWhenConnected = false
            playNotificationWhenConnected = null
            analyticsManager.logPlayEvent(start = true, PlayStopType.PODCAST, source)

            // Queue choice: a null or empty list plays the episode alone, an episode found in the
            // list starts the list at its index, and an episode not in the list is put in front of
            // it.
            val startIndex = list?.indexOf(podcastEpisode) ?: -1
            val episodeList: List<PodcastEpisode>
            val startPosition: Int
            if (list.isNullOrEmpty()) {
                episodeList = listOf(podcastEpisode)
                startPosition = 0
            } else if (startIndex != -1) {
                episodeList = list
                startPosition = startIndex
            } else {
                episodeList = listOf(podcastEpisode) + list
                startPosition = 0
            }

            val listSize = episodeList.size
            val firstIndex: Int
            val lastIndex: Int
            val adjustedIndex: Int
            // Longer lists are cut to a window of MAX_QUEUE_ITEMS ending at most MAX_QUEUE_ITEMS
            // past the start. For example, 40 episodes starting at 30 give lastIndex 40,
            // firstIndex 15 and adjustedIndex 15. Starting at 5, they give lastIndex 30,
            // firstIndex 5 and adjustedIndex 0.
            if (listSize > MAX_QUEUE_ITEMS) {
                lastIndex = min(listSize, startPosition + MAX_QUEUE_ITEMS)
                firstIndex = max(0, lastIndex - MAX_QUEUE_ITEMS)
                adjustedIndex = startPosition - firstIndex
            } else {
                firstIndex = 0
                lastIndex = listSize
                adjustedIndex = startPosition
            }
            val queue: List<QueueItem> = episodeList.subList(firstIndex, lastIndex).map { it.toQueueItem() }
            tc.setQueueAutoAdvance(true)
            tc.setQueue(adjustedIndex, queue)
            tc.play()
            // The seek is sent after play so a saved position greater than 0 resumes where the
            // episode was left.
            val position = listeningStateRepository.getPlayPosition(podcastEpisode.audioUrl)
            if (position > 0) {
                tc.seekTo(position)
            }
        } ?: run {
            // Shows the episode's title and artwork right away while the request waits for the
            // connection.
            Log.d(TAG, "playEpisode without transport controls")
            playEpisodeWhenConnected = podcastEpisode to list
            playListenLiveWhenConnected = false
            playNotificationWhenConnected = null
            _title.value = podcastEpisode.title
            _artworkUrl.value = podcastEpisode.artworkUrl
        }
    }

    /**
     * A notification without an audio URL does nothing beyond clearing lastStreamId; the pending
     * fields stay as they were.
     */
    fun playNotification(notification: Notification) {
        Log.d(TAG, "playNotification $notification")
        lastStreamId = null
        notification.audioUrl?.let {
            lastPlaySource = PlayStopSource.UNKNOWN
            listeningStateRepository.setListeningState(ListeningState(notification))
            transportControls?.let { tc ->
                playEpisodeWhenConnected = null
                playListenLiveWhenConnected = false
                playNotificationWhenConnected = null
                analyticsManager.logPlayEvent(start = true, PlayStopType.NOTIFICATION, source = PlayStopSource.UNKNOWN)
                // The media id is the one onMediaIdChanged maps back to NOTIFICATION.
                MediaServiceController.PlayCommandBuilder(Uri.parse(it), notification.text)
                    .id(MediaSource.NOTIFICATION.id)
                    .mediaId("thebull.root.NOTIFICATION")
                    .streamType(1)
                    .execute(tc)
            } ?: run {
                Log.d(TAG, "playNotification without transport controls")
                playEpisodeWhenConnected = null
                playListenLiveWhenConnected = false
                playNotificationWhenConnected = notification
                _title.value = notification.text
                _artworkUrl.value = null
            }
        }
    }

    /**
     * Live radio is stopped, while podcasts and notifications are paused so their position is
     * kept; pausing a podcast also saves its position through onPlaybackStateChanged. An UNKNOWN
     * source neither logs nor sends anything.
     */
    fun stop(source: PlayStopSource, clearListeningState: Boolean = false) {
        if (clearListeningState) {
            listeningStateRepository.setListeningState(null)
        }
        when (_mediaSource.value) {
            MediaSource.LISTEN_LIVE -> {
                analyticsManager.logPlayEvent(start = false, PlayStopType.STREAM, source, lastStreamId)
                transportControls?.stop()
            }
            MediaSource.PODCAST -> {
                analyticsManager.logPlayEvent(start = false, PlayStopType.PODCAST, source)
                transportControls?.pause()
            }
            MediaSource.NOTIFICATION -> {
                analyticsManager.logPlayEvent(start = false, PlayStopType.NOTIFICATION, source)
                transportControls?.pause()
            }
            else -> {}
        }
    }

    /**
     * Unlike stop, it always logs and pauses, counting an UNKNOWN source as a podcast.
     */
    fun pause(source: PlayStopSource) {
        val stopType = when (_mediaSource.value) {
            MediaSource.LISTEN_LIVE -> PlayStopType.STREAM
            MediaSource.PODCAST -> PlayStopType.PODCAST
            MediaSource.NOTIFICATION -> PlayStopType.NOTIFICATION
            else -> PlayStopType.PODCAST
        }
        analyticsManager.logPlayEvent(start = false, stopType, source, lastStreamId)
        transportControls?.pause()
    }

    /**
     * With no session (NONE), it rebuilds playback from the persisted listening state. A podcast
     * is played as an episode, or as live radio if it cannot be converted. A notification needs
     * both title and audio URL. Anything else starts live radio. Otherwise the existing session is
     * resumed.
     */
    fun play(source: PlayStopSource) {
        Log.d(TAG, "play with player state ${_state.value} and last played podcast = ${listeningStateRepository.getListeningState()?.isPodcast?.toString() ?: "null"}")
        if (_state.value == PlayerState.NONE) {
            var launched = false
            listeningStateRepository.getListeningState()?.let { listeningState ->
                when {
                    listeningState.isPodcast -> {
                        listeningState.toPodcastEpisode()?.let {
                            playEpisode(it, source)
                            launched = true
                        } ?: run {
                            // Live starts need the scope from onResume; without one, launched
                            // stays false and the fallback below launches nothing either.
                            coroutineScope?.let {
                                it.launch { playListenLive(source, streamId = lastStreamId) }
                                launched = true
                            }
                        }
                    }
                    listeningState.isNotification &&
                        listeningState.title != null && listeningState.audioUrl != null -> {
                        playNotification(
                            Notification.forAudioPushNotification(
                                id = "id",
                                date = null,
                                title = listeningState.title,
                                audioUrl = listeningState.audioUrl
                            )
                        )
                        launched = true
                    }
                    else -> {
                        coroutineScope?.let {
                            it.launch { playListenLive(source, streamId = lastStreamId) }
                            launched = true
                        }
                    }
                }
            }
            if (!launched) {
                coroutineScope?.launch { playListenLive(source, streamId = lastStreamId) }
            }
        } else {
            // Resuming an existing session records the source and logs a start for the current
            // source type before sending play.
            lastPlaySource = source
            val stopType = when (_mediaSource.value) {
                MediaSource.LISTEN_LIVE -> PlayStopType.STREAM
                MediaSource.PODCAST -> PlayStopType.PODCAST
                MediaSource.NOTIFICATION -> PlayStopType.NOTIFICATION
                else -> PlayStopType.PODCAST
            }
            analyticsManager.logPlayEvent(start = true, stopType, source, lastStreamId)
            transportControls?.play()
        }
    }

    /**
     * These pass-through commands are no-ops while no transport controls are bound.
     */
    fun seekTo(position: Long) {
        transportControls?.seekTo(position)
    }

    fun setPlaybackSpeed(playbackSpeed: Float) {
        transportControls?.setPlaybackSpeed(playbackSpeed)
    }

    fun error(message: String) {
        transportControls?.error(message)
    }

    /**
     * Allows a pre-roll at most once per day and never for additional streams or in car UI mode.
     * lastStreamId is already set by playListenLive at this point. When the stored timestamp is
     * not today, it records the current time and returns true; for example, after a pre-roll
     * yesterday the first call today returns true and a second call today returns false.
     */
    private fun shouldShowPreRoll(): Boolean {
        if (lastStreamId != null || context.isCarUiMode) {
            return false
        }
        if (!DateUtils.isToday(listeningStateRepository.getPreRollTimestamp())) {
            listeningStateRepository.setPreRollTimestamp(System.currentTimeMillis())
            return true
        }
        return false
    }

    /**
     * Sends the error message, joined stack trace and network snapshot to NewRelic as a custom
     * event, using "unknown" when no snapshot is present.
     */
    private fun logPlaybackError(mediaServiceError: MediaServiceError) {
        val trace = mediaServiceError.trace
        val networkSnapshot = mediaServiceError.networkSnapshot
        val attrs = mapOf(
            "message" to mediaServiceError.message,
            "trace" to trace.joinToString("\n"),
            "connected" to (networkSnapshot?.isConnected?.toString() ?: "unknown"),
            "network" to (networkSnapshot?.networkInfo ?: "unknown")
        )
        Log.d(TAG, "logging playback error: $attrs")
        NewRelic.recordCustomEvent("CustomMobileEvent", "PlaybackError", attrs)
    }

    /**
     * Null or empty URLs give null so callers fall through to the next candidate; otherwise
     * dist=hubbard and ttag=android are appended as query parameters.
     */
    private fun toUriWithStreamParams(url: String?): Uri? {
        return url?.let {
            if (it.isNotEmpty()) {
                Uri.parse(url).buildUpon()
                    .appendQueryParameter(STREAM_PARAM_DIST, STREAM_VALUE_DIST)
                    .appendQueryParameter(STREAM_PARAM_TTAG, STREAM_VALUE_TTAG)
                    .build()
            } else {
                null
            }
        }
    }

    companion object {
        private const val TAG = "PlayerManager"

        /**
         * Largest number of episodes handed to the service queue in one call.
         */
        private const val MAX_QUEUE_ITEMS = 25

        private const val STREAM_PARAM_DIST = "dist"
        private const val STREAM_VALUE_DIST = "hubbard"
        private const val STREAM_PARAM_TTAG = "ttag"
        private const val STREAM_VALUE_TTAG = "android"

        /**
         * Media id formats; the episode form is parsed back in onMediaIdChanged.
         */
        fun mediaIdForPodcast(podcastItem: PodcastItem) = "thebull.podcast.${podcastItem.id}"

        fun mediaIdForEpisode(podcastEpisode: PodcastEpisode) = "thebull.episode.${podcastEpisode.podcastId}.${podcastEpisode.id}"

        /**
         * Builds the service queue entry from the episode's remote and local audio, title, artwork
         * and episode media id.
         */
        fun PodcastEpisode.toQueueItem(): QueueItem =
            QueueItem(
                Uri.parse(audioUrl),
                localUri,
                title,
                artworkUrl,
                mediaIdForEpisode(this),
            )

        /**
         * True only when both podcast and episode ids are non-zero, so the default (0, 0) counts
         * as unset.
         */
        fun Pair<Int, Int>.isPodcastEpisodeIdSet(): Boolean =
            this.first != 0 && this.second != 0
    }
}
