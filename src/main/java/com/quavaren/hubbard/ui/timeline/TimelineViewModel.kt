/*
 * Backs a timeline screen for a live audio stream, turning repository and player flows into
 * LiveData for the current song or show, play state, recent history and like counts. Most
 * song-side values derive from alternateStreamFlow through transformLatest, so
 * setAlternateStreamId switches them all to the chosen stream and cancels work for the previous
 * one. In show mode the header values come from nowPlayingRepository.lastTimelineShow instead.
 * History is the timeline list minus its first entry, plus pages fetched by onLoadMoreClick.
 * One-shot UI outcomes go through a buffered channel exposed as timelineAction, and navigation and
 * loading calls only take effect once navigationViewModel has been set.
 */
package com.quavaren.hubbard.ui.timeline

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.hll.Show
import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.data.hll.User
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.manager.AnalyticsManager
import com.quavaren.hubbard.manager.ConnectivityManager
import com.quavaren.hubbard.manager.PlayStopSource
import com.quavaren.hubbard.manager.PlayerManager
import com.quavaren.hubbard.manager.SingleEvent
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.repository.MediaRepository
import com.quavaren.hubbard.repository.NowPlayingRepository
import com.quavaren.hubbard.repository.Resource
import com.quavaren.hubbard.repository.RewardRepository
import com.quavaren.hubbard.repository.UserRepository
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * playerCardTitle is a plain constructor parameter, not a property, so it is only reachable from
 * initializers such as the init block that builds cardTitle.
 */
class TimelineViewModel @Inject constructor(
    internal val appConfigRepository: AppConfigRepository,
    internal val rewardRepository: RewardRepository,
    internal val nowPlayingRepository: NowPlayingRepository,
    internal val userRepository: UserRepository,
    internal val mediaRepository: MediaRepository,
    private val playerManager: PlayerManager,
    private val analyticsManager: AnalyticsManager,
    private val connectivityManager: ConnectivityManager,
    @Named("playerCardTitle") playerCardTitle: String,
    @param:Named("samsungDismissRunnable") private val samsungDismissRunnable: MutableStateFlow<Runnable?>,
) : ViewModel() {

    /**
     * One-shot outcomes for the screen: SMACK_* come from onSmackTheTrackClicked, UNMUTE_TO_PLAY
     * and OFFLINE_ALERT from onPlayPauseClick, and REQUIRE_LOG_IN from both favorite handlers.
     */
    enum class TimelineAction {
        SMACK_NOT_LOGGED_IN,
        SMACK_ALREADY_ENTERED,
        SMACK_NOT_VALID,
        SMACK_ERROR,
        SMACK_BUSY,
        SMACK_SUCCESS,
        OFFLINE_ALERT,
        UNMUTE_TO_PLAY,
        REQUIRE_LOG_IN
    }

    /**
     * Assigned from outside after construction; while it is null, every navigateTo, goBack and
     * setLoading call below silently does nothing.
     */
    var navigationViewModel: NavigationViewModel? = null

    /**
     * Null selects the main stream. setAlternateStreamId keeps it equal to alternateStreamFlow,
     * and click handlers read this field when they need the id synchronously.
     */
    private var alternateStreamId: String? = null
    /**
     * Updated as a side effect of the upcomingShows combine, so it only changes while that
     * LiveData is observed; onLoadMoreClick pages from it.
     */
    private var lastShow: Show? = null
    /**
     * Reward ids from the last successful smack. It is reset at the start of each attempt, so
     * onViewRewardsClick never uses a previous attempt's result.
     */
    private var smackRewards: List<Int>? = null

    internal var defaultPaletteExtract: MediaRepository.PaletteExtract = MediaRepository.PaletteExtract.DEFAULT

    /**
     * Like counts for history rows keyed by trackId, each seeded once from the song's own likes.
     * Entries are never replaced, so later changes to a song's likes field are ignored once the
     * entry is cached.
     */
    private val trackLikes = mutableMapOf<String, MutableLiveData<Int>>()
    /**
     * Identity token for setLoading, so this view model can clear only its own loading request.
     */
    private val loadingTag = Any()

    /**
     * Seeded with alternateStreamId, which is still null here, so the derived flows start on the
     * main stream.
     */
    private val alternateStreamFlow = MutableStateFlow(alternateStreamId)
    val isAlternateStream = alternateStreamMap(alternateStreamFlow).asLiveData()

    val cardTitle: LiveData<String>

    init {
        // Re-emits whenever the selected stream or the app config flow changes.
        cardTitle = combine(alternateStreamFlow, appConfigRepository.getAppConfig(), cardTitleTransform(playerCardTitle)).asLiveData()
    }

    /**
     * Read once at construction, so each isShowMode branch below is fixed for the view model's
     * lifetime.
     */
    val isShowMode: Boolean = nowPlayingRepository.isShowMode

    val highlightColor = highlightColorMap(appConfigRepository.getApiSettingsFlow(), this).asLiveData()

    val playerButtonColor = playerButtonColorMap(appConfigRepository.getApiSettingsFlow()).asLiveData()

    /**
     * Show mode gets a constant null, so no smack parameters are ever offered there.
     */
    val smackTheTrackParameters: LiveData<HllService.SmackTheTrackParameters?> =
        if (isShowMode) MutableLiveData(null)
        else alternateStreamFlow.transformLatest(smackTheTrackTransform(this)).asLiveData()

    /**
     * Buffered so sends from coroutines do not wait for a collector; receiveAsFlow hands each
     * action to just one collector.
     */
    private val timelineActionChannel = Channel<TimelineAction>(Channel.BUFFERED)
    val timelineAction = timelineActionChannel.receiveAsFlow()
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * transformLatest cancels collection for the previous stream when a new id arrives, so a late
     * result from an old stream is not emitted.
     */
    private val timelineSongs = alternateStreamFlow.transformLatest(timelineSongsTransform(this))

    private val lastTimelineSong = alternateStreamFlow.transformLatest(lastTimelineSongTransform(this))
    val title =
        if (isShowMode) nowPlayingRepository.lastTimelineShow.lastTimelineShowTitleMap().asLiveData()
        else lastTimelineSong.lastTimelineSongTitleMap().asLiveData()

    val artists =
        if (isShowMode) nowPlayingRepository.lastTimelineShow.lastTimelineShowArtistsMap().asLiveData()
        else lastTimelineSong.lastTimelineSongArtistsMap().asLiveData()

    val artworkUrl =
        if (isShowMode) nowPlayingRepository.lastTimelineShow.lastTimelineShowArtworkMap().asLiveData()
        else lastTimelineSong.lastTimelineSongArtworkMap().asLiveData()

    val paletteExtract =
        if (isShowMode) nowPlayingRepository.lastTimelineShow.transformLatest(lastTimelineShowPaletteTransform(this)).asLiveData()
        else lastTimelineSong.transformLatest(lastTimelineSongPaletteTransform(this)).asLiveData()

    internal val _likes = MutableLiveData<Int?>()
    val likes: LiveData<Int?>
        get() = _likes

    /**
     * Must stay below lastTimelineSong and _likes, because initializers run in declaration order.
     * Each new song emission also overwrites any optimistic count set by onFavoriteClick.
     */
    init {
        // Keep the like count in step with the latest song
        if (!isShowMode) {
            viewModelScope.launch {
                lastTimelineSong.collect { _likes.value = it?.likes }
            }
        }
    }

    /**
     * Null until observed; onPlayPauseClick then treats the stream as not playing and takes the
     * play path.
     */
    val isPlaying = combine(
        alternateStreamFlow,
        playerManager.streamId,
        playerManager.mediaSource,
        playerManager.state,
        isPlayingTransform()
    ).asLiveData()
    val isBuffering = combine(
        alternateStreamFlow,
        playerManager.streamId,
        playerManager.mediaSource,
        playerManager.state,
        isBufferingTransform()
    ).asLiveData()
    val isFavorite = lastTimelineSong.transformLatest(isFavoriteTransform(this)).asLiveData()

    private var corePlayedSongs = emptyList<TimelineSong>()
    private val additionalPlayedSongs = ArrayList<TimelineSong>()
    /**
     * Drops the first timeline entry; a null, empty or one-item list gives no core history.
     * Example: [A, B, C] with loaded [D] shows [B, C, D]. Loaded pages survive timeline refreshes
     * because only the core part is replaced.
     */
    private val _recentlyPlayedSongs: MediatorLiveData<List<TimelineSong>> = MediatorLiveData<List<TimelineSong>>().apply {
        addSource(timelineSongs.asLiveData()) { list ->
            corePlayedSongs =
                if (list.isNullOrEmpty() || list.size == 1) emptyList()
                else list.subList(1, list.size)
            value = corePlayedSongs + additionalPlayedSongs
        }
    }
    val recentlyPlayedSongs: LiveData<List<TimelineSong>>
        get() = _recentlyPlayedSongs

    /**
     * The list inside the flow is mutable, and the upcomingShows combine edits it in place.
     */
    private val additionalShows = MutableStateFlow<MutableList<Show>>(ArrayList())

    // Timeline shows after the first, followed by the loaded ones not already among them
    val upcomingShows: LiveData<List<Show>> = nowPlayingRepository.getTimelineShows().combine(additionalShows) { timelineShows, moreShows ->
        var shows: List<Show> = moreShows
        if (timelineShows.size > 1) {
            val laterShows = timelineShows.subList(1, timelineShows.size)
            // Edits the list held by additionalShows directly, with no new emission, relying on
            // Show equality. Example: timeline [S0, S1, S2] and loaded [S2, S3] gives [S1, S2,
            // S3].
            moreShows.removeAll(laterShows)
            shows = laterShows + moreShows
        }
        lastShow = shows.lastOrNull()
        shows
    }.asLiveData()

    fun getPaletteTransformation(url: String): BitmapTransformation {
        return mediaRepository.getPaletteTransformation(url, viewModelScope)
    }

    fun isSongFavorite(timelineSong: TimelineSong) = userRepository.isLikedTrack(timelineSong).asLiveData()

    /**
     * Creates the entry on first request, so getTrackLikes and onFavoriteClick(timelineSong) share
     * one LiveData per trackId.
     */
    private fun ensureTrackLikes(timelineSong: TimelineSong): MutableLiveData<Int> {
        var likes = trackLikes[timelineSong.trackId]
        if (likes == null) {
            likes = MutableLiveData<Int>(timelineSong.likes)
            trackLikes[timelineSong.trackId] = likes
        }
        return likes
    }

    fun getTrackLikes(timelineSong: TimelineSong): LiveData<Int> {
        return ensureTrackLikes(timelineSong)
    }

    /**
     * Loaded history is dropped only when the id actually changes. Setting the flow re-runs every
     * transformLatest chain that reads alternateStreamFlow.
     */
    fun setAlternateStreamId(value: String?) {
        Log.d(TAG, "alternateStreamId set: $alternateStreamId => $value")
        if (alternateStreamId != value) additionalPlayedSongs.clear()
        alternateStreamId = value
        alternateStreamFlow.value = value
    }

    fun getAlternateStreamId() = alternateStreamId

    /**
     * Reads the config flow's current value, so it returns null until that value is a Success. It
     * also returns null on the main stream or when no additional stream has this apiId.
     */
    fun getBackupBackgroundArtwork(): String? {
        val id = alternateStreamId ?: return null
        val appConfigResponse = appConfigRepository.getAppConfig().value
        val appConfig = (appConfigResponse as? NetworkResponse.Success<AppConfig?>)?.data
        val streams = appConfig?.additionalAudioStreams ?: return null
        return streams.find { it.apiId == id }?.logo
    }

    fun onResume() {
        playerManager.onResume(viewModelScope)
    }

    fun onPause() {
        playerManager.onPause()
    }

    fun onCloseClick() {
        navigationViewModel?.goBack()
    }

    /**
     * Checks run in order: the isSamShow popup first, then muted volume, then connectivity. Only
     * when all pass does it start the selected stream via playListenLive.
     */
    fun onPlayPauseClick() {
        if (isPlaying.value == true) {
            playerManager.stop(PlayStopSource.TIMELINE)
        } else {
            viewModelScope.launch {
                if (appConfigRepository.isSamShow()) showSamsungPopup()
                else if (playerManager.volume == 0) timelineActionChannel.send(TimelineAction.UNMUTE_TO_PLAY)
                else if (connectivityManager.isNetworkConnected()) playerManager.playListenLive(
                    source = PlayStopSource.TIMELINE,
                    streamId = alternateStreamId
                )
                else timelineActionChannel.send(TimelineAction.OFFLINE_ALERT)
            }
        }
    }

    /**
     * Only the main stream in song mode links to an artist, using the first artist of the current
     * song.
     */
    fun onInfoClick() {
        if (!isShowMode && alternateStreamId == null) {
            val artistId = nowPlayingRepository.lastTimelineSong.value?.artists?.firstOrNull()?.id
            if (artistId != null) {
                navigationViewModel?.navigateTo(Destination.Artist(artistId))
            }
        }
    }

    /**
     * Requires a logged-in user, then flips the like state using the current isFavorite value. The
     * count is changed before the repository call. Unliking at 0 stays 0, and a null count becomes
     * 0 on unlike or 1 on like.
     */
    fun onFavoriteClick() {
        // The header shows the selected stream's last song, so that is the one liked or unliked.
        val song = alternateStreamId.let { id ->
            if (id == null) nowPlayingRepository.lastTimelineSong.value else nowPlayingRepository.getAdditionalLastTimelineSong(id).value
        }
        if (song != null) {
            viewModelScope.launch {
                (userRepository.getUserState().value as? Resource.Success<out User?>)?.data ?: run {
                    timelineActionChannel.send(TimelineAction.REQUIRE_LOG_IN)
                    return@launch
                }
                if (isFavorite.value == true) {
                    _likes.value?.let { _likes.value = if (it > 0) it -1 else 0 } ?: run { _likes.value = 0 }
                    userRepository.unlikeTrack(song)
                } else {
                    _likes.value?.let { _likes.value = it + 1 } ?: run { _likes.value = 1 }
                    userRepository.likeTrack(song)
                }
            }
        }
    }

    /**
     * Unlike the header version, this reads the liked state fresh from the repository with first()
     * instead of a LiveData value that may not be loaded. The per-track count is adjusted the same
     * way: null becomes 1 on like, and never drops below 0.
     */
    fun onFavoriteClick(timelineSong: TimelineSong) {
        viewModelScope.launch {
            (userRepository.getUserState().value as? Resource.Success<out User?>)?.data ?: run {
                timelineActionChannel.send(TimelineAction.REQUIRE_LOG_IN)
                return@launch
            }
            val isFavorite = userRepository.isLikedTrack(timelineSong).first()
            val likes = ensureTrackLikes(timelineSong)
            val count = likes.value
            if (isFavorite) {
                likes.value = if (count == null) 0 else if (count > 0) count -1 else 0
                userRepository.unlikeTrack(timelineSong)
            } else {
                likes.value = if (count == null) 1 else count + 1
                userRepository.likeTrack(timelineSong)
            }
        }
    }

    /**
     * Artist links are offered only on the main stream, matching onInfoClick.
     */
    fun onRecentlyPlayedClick(timelineSong: TimelineSong?) {
        if (alternateStreamId == null && timelineSong != null) {
            val artistId = timelineSong.artists?.firstOrNull()?.id
            if (artistId != null) {
                navigationViewModel?.navigateTo(Destination.Artist(artistId))
            }
        }
    }

    /**
     * Show mode pages from lastShow and merges with union, dropping duplicates; with no shows yet
     * it reloads the timeline instead. Song mode pages from the last history entry, or reloads the
     * timeline when history is empty or not yet observed.
     */
    fun onLoadMoreClick() {
        analyticsManager.logEvent(SingleEvent.LOAD_MORE_SONGS)
        if (isShowMode) {
            val show = lastShow
            if (show != null) {
                _isLoading.value = true
                viewModelScope.launch {
                    when (val response = nowPlayingRepository.loadMoreShows(show)) {
                        is NetworkResponse.Success -> {
                            additionalShows.value = additionalShows.value.union(response.data).toMutableList()
                        }

                        else -> Log.d(TAG, "Error loading more shows: $response")
                    }
                    _isLoading.value = false
                }
            } else {
                nowPlayingRepository.loadTimelineShows()
            }
            return
        }
        recentlyPlayedSongs.value?.lastOrNull()?.let { lastSong ->
            _isLoading.value = true
            // Captured before launching so the result can be checked against the stream selected
            // when it arrives.
            val streamId = getAlternateStreamId()
            viewModelScope.launch {
                when (val response = nowPlayingRepository.loadMoreSongs(lastSong, streamId)) {
                    // Songs of a stream that is no longer selected are not added to this one's history.
                    is NetworkResponse.Success -> if (streamId == alternateStreamId) {
                        additionalPlayedSongs.addAll(response.data)
                        _recentlyPlayedSongs.value = corePlayedSongs + additionalPlayedSongs
                    }

                    else -> Log.d(TAG, "Error loading more songs: $response")
                }
                _isLoading.value = false
            }
        } ?: nowPlayingRepository.loadTimelineSongs()
    }

    /**
     * A null parameter does nothing. The loading overlay is shown only around the network call for
     * a logged-in user.
     */
    fun onSmackTheTrackClicked(smackTheTrackParameters: HllService.SmackTheTrackParameters?) {
        smackTheTrackParameters?.let {
            smackRewards = null

            viewModelScope.launch {
                if ((userRepository.getUserState().value as? Resource.Success<out User?>)?.data == null) {
                    timelineActionChannel.send(TimelineAction.SMACK_NOT_LOGGED_IN)
                } else {
                    navigationViewModel?.setLoading(true, loadingTag)

                    when (val response = rewardRepository.checkSmackTheTrack(it)) {
                        is NetworkResponse.Success -> {
                            smackRewards = response.data.rewardsAchieved
                            rewardRepository.reloadRewards()
                            timelineActionChannel.send(TimelineAction.SMACK_SUCCESS)
                        }
                        is NetworkResponse.ApiError -> timelineActionChannel.send(
                            when {
                                // An ApiError is classified by message text first, then by busy
                                // codes, and anything else counts as not valid.
                                response.message?.contains("already been entered") == true ->
                                    TimelineAction.SMACK_ALREADY_ENTERED
                                RewardRepository.BUSY_ERROR_CODES.contains(response.code) ->
                                    TimelineAction.SMACK_BUSY
                                else -> TimelineAction.SMACK_NOT_VALID
                            }
                        )
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.UnknownError -> timelineActionChannel.send(TimelineAction.SMACK_ERROR)
                    }
                }
                // Runs on every path, including the not-logged-in one where loading was never set;
                // it still clears this tag.
                navigationViewModel?.setLoading(false, loadingTag)
            }
        }
    }

    fun onLogInClicked() {
        navigationViewModel?.navigateTo(Destination.Login())
    }

    /**
     * Exactly one reward with a non-null id opens that reward. Zero, several or no recorded
     * rewards open the list instead.
     */
    fun onViewRewardsClick() {
        smackRewards?.let {
            val id = it.firstOrNull()
            if (it.size == 1 && id != null && navigationViewModel != null) {
                navigationViewModel?.navigateTo(Destination.Reward(id))
            } else {
                navigationViewModel?.navigateTo(Destination.Rewards)
            }
        } ?: navigationViewModel?.navigateTo(Destination.Rewards)
    }

    /**
     * The overlay is cleared here because cancelling viewModelScope stops an in-flight smack
     * before its own setLoading(false) runs.
     */
    override fun onCleared() {
        super.onCleared()
        navigationViewModel?.setLoading(false, loadingTag)
    }

    /**
     * Only "play" is handled, and other strings are ignored. It plays with no streamId and skips
     * the volume, connectivity and popup checks done by onPlayPauseClick.
     */
    fun onCommand(command: String) {
        when (command) {
            "play" -> {
                viewModelScope.launch {
                    playerManager.playListenLive(source = PlayStopSource.TIMELINE)
                }
            }
        }
    }

    /**
     * Captures the current destination before navigating to the popup. The stored Runnable clears
     * itself from samsungDismissRunnable before running, then hands that destination to
     * navigateSamsungPopupDestination.
     */
    private fun showSamsungPopup() {
        val samsungPopupDestination = navigationViewModel?.currentDestination?.value
        samsungDismissRunnable.value = Runnable {
            samsungDismissRunnable.value = null
            viewModelScope.launch { onSamsungPopupDismissed() }
            samsungPopupDestination?.let { destination -> navigationViewModel?.let { navigationViewModel ->
                viewModelScope.launch { navigateSamsungPopupDestination(navigationViewModel, destination) }
            } }
        }
        navigationViewModel?.navigateTo(Destination.SamsungPopup)
    }

    companion object {
        private const val TAG = "TimelineViewModel"
    }
}
