/*
 * Drives the home screen's alternate stream cards from the player's stream id and state, starting
 * or stopping a stream on tap. Tells the player manager onResume with its scope when created and
 * onPause when cleared, pairing the two over the view model's life. Card text comes from
 * NowPlayingRepository. The fallback logo reads the current app config value once, so it is null
 * while the config has not loaded successfully.
 */
package com.quavaren.hubbard.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.manager.PlayStopSource
import com.quavaren.hubbard.manager.PlayerManager
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.repository.MediaRepository
import com.quavaren.hubbard.repository.NowPlayingRepository
import com.quavaren.hubbard.services.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The home screen's alternate stream cards: what each stream plays, and playing it.
 */
class HomeViewModel @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val mediaRepository: MediaRepository,
    private val playerManager: PlayerManager,
) : ViewModel() {

    /**
     * What one stream card shows; subtitle carries the artist.
     */
    data class NowPlayingInfo(
        val title: String?,
        val subtitle: String?,
        val artworkUrl: String?,
    )

    /**
     * Set by the screen; navigation does nothing while it is null.
     */
    var navigationViewModel: NavigationViewModel? = null

    init {
        // Paired with onPause in onCleared, so the manager's work runs only while this view model
        // lives.
        playerManager.onResume(viewModelScope)
    }

    /**
     * While the stream has no last song, this emits an info whose fields are all null.
     */
    fun getNowPlayingInfo(streamId: String): LiveData<NowPlayingInfo> =
        nowPlayingRepository.getAdditionalLastTimelineSong(streamId).map { NowPlayingInfo(it?.title, it?.artist, it?.artworkUrl) }.asLiveData()

    /**
     * Whether the player plays this stream.
     */
    fun isPlaying(streamId: String): LiveData<Boolean> = combine(playerManager.streamId, playerManager.state) { playing, state ->
        playing == streamId && state == PlayerManager.PlayerState.PLAYING
    }.asLiveData()

    /**
     * Runs in viewModelScope, so any work it starts ends when the view model is cleared.
     */
    fun getPaletteTransformation(url: String): BitmapTransformation = mediaRepository.getPaletteTransformation(url, viewModelScope)

    /**
     * The stream's logo, shown while it plays nothing with artwork.
     */
    fun getAlternateStreamBackupBackground(streamId: String?): String? =
        (appConfigRepository.getAppConfig().value as? NetworkResponse.Success<AppConfig>)?.data?.additionalAudioStreams?.find { it.apiId == streamId }?.logo

    fun onAlternateStreamPlayClicked(streamId: String?) {
        // Uses the same test as isPlaying, but on the current values. A tap on the stream that is
        // playing stops it; in any other case, such as a paused stream or another stream playing,
        // this one starts.
        if (playerManager.streamId.value == streamId && playerManager.state.value == PlayerManager.PlayerState.PLAYING) {
            playerManager.stop(PlayStopSource.UNKNOWN)
        } else {
            // playListenLive suspends, so it is launched in viewModelScope and is cancelled if the
            // view model is cleared first.
            viewModelScope.launch { playerManager.playListenLive(PlayStopSource.UNKNOWN, streamId = streamId) }
        }
    }

    fun onAlternateStreamClicked(streamId: String?) {
        // Opens the timeline of the tapped stream.
        navigationViewModel?.navigateTo(Destination.Timeline(streamId))
    }

    override fun onCleared() {
        playerManager.onPause()
    }
}
