/*
 * Turns TimelineViewModel's upstream flows into the values the timeline card binds. The upstream
 * flows are the API settings, the app config, the selected alternate stream id, and the last song
 * or show. Plain maps convert each value directly. The functions returning lambdas with a
 * FlowCollector receiver turn each upstream value into emissions, often by forwarding a whole
 * repository flow. Several read or write state on the view model. highlightColorMap writes
 * defaultPaletteExtract, and lastTimelineShowPaletteTransform falls back to that field at emission
 * time. A colour that has not been emitted yet therefore leaves the earlier default in place.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.hll.Show
import com.quavaren.hubbard.data.hll.TimelineArtist
import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.manager.PlayerManager
import com.quavaren.hubbard.repository.MediaRepository
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// The flows of TimelineViewModel. An alternate stream id of null means the main stream.

internal fun alternateStreamMap(alternateStreamId: Flow<String?>): Flow<Boolean> = alternateStreamId.map { it != null }

/**
 * The main stream's card shows the player card title, an alternate stream's its station name.
 */
internal fun cardTitleTransform(playerCardTitle: String): suspend (String?, NetworkResponse<AppConfig>?) -> String = { id, response ->
    id?.let { (response as? NetworkResponse.Success)?.data?.additionalAudioStreams?.find { it.apiId == id }?.stationName } ?: playerCardTitle
}

/**
 * The highlight colour of the API settings, which is also the card's background while no
 * artwork gives one.
 */
internal fun highlightColorMap(settings: Flow<NetworkResponse<ApiSettings>?>, viewModel: TimelineViewModel): Flow<Int?> =
    settings.map { (it as? NetworkResponse.Success)?.data?.highlightColor }.onEach { color ->
        color?.let { viewModel.defaultPaletteExtract = MediaRepository.PaletteExtract(it, MediaRepository.PaletteExtract.DEFAULT.foregroundColor) }
    }

/**
 * A non-success or null settings value maps to null.
 */
internal fun playerButtonColorMap(settings: Flow<NetworkResponse<ApiSettings>?>): Flow<Int?> =
    settings.map { (it as? NetworkResponse.Success)?.data?.playerButtonColor }

/**
 * This passes each alternate stream id to collectSmackTheTrack, with the view model, for the
 * current collector.
 */
internal fun smackTheTrackTransform(viewModel: TimelineViewModel): suspend FlowCollector<HllService.SmackTheTrackParameters?>.(String?) -> Unit =
    { collectSmackTheTrack(viewModel, it) }

/**
 * A null id selects the main stream's songs and any other id selects that stream's songs. emitAll
 * keeps forwarding the chosen flow until it completes or collection is cancelled.
 */
internal fun timelineSongsTransform(viewModel: TimelineViewModel): suspend FlowCollector<List<TimelineSong>>.(String?) -> Unit = { id ->
    emitAll(if (id == null) viewModel.nowPlayingRepository.getTimelineSongs() else viewModel.nowPlayingRepository.getAdditionalTimelineSongs(id))
}

/**
 * This hands each alternate stream id to collectAdditionalLastSong, which emits through the same
 * collector.
 */
internal fun lastTimelineSongTransform(viewModel: TimelineViewModel): suspend FlowCollector<TimelineSong?>.(String?) -> Unit =
    { collectAdditionalLastSong(viewModel, it) }

/**
 * A null show maps to a null title.
 */
internal fun Flow<Show?>.lastTimelineShowTitleMap(): Flow<String?> = map { it?.name }

/**
 * Each collection of the result collects the upstream song flow once, through a TitleMapCollector
 * that wraps this flow's collector.
 */
internal fun Flow<TimelineSong?>.lastTimelineSongTitleMap(): Flow<String?> = flow { collect(TitleMapCollector(this)) }

/**
 * A show names no artists.
 */
internal fun Flow<Show?>.lastTimelineShowArtistsMap(): Flow<List<TimelineArtist>?> = map { null }

/**
 * This works like the title map, with ArtistsMapCollector doing the per-song step.
 */
internal fun Flow<TimelineSong?>.lastTimelineSongArtistsMap(): Flow<List<TimelineArtist>?> = flow { collect(ArtistsMapCollector(this)) }

/**
 * The show's photo doubles as its artwork URL, and it is null when there is no show.
 */
internal fun Flow<Show?>.lastTimelineShowArtworkMap(): Flow<String?> = map { it?.photo }

/**
 * This works like the title map, with ArtworkUrlMapCollector turning songs into artwork URLs.
 */
internal fun Flow<TimelineSong?>.lastTimelineSongArtworkMap(): Flow<String?> = flow { collect(ArtworkUrlMapCollector(this)) }

/**
 * A show with a photo forwards the palette extracted from that photo URL. A null show or a missing
 * photo emits the current defaultPaletteExtract once.
 */
internal fun lastTimelineShowPaletteTransform(viewModel: TimelineViewModel): suspend FlowCollector<MediaRepository.PaletteExtract>.(Show?) -> Unit = { show ->
    emitAll(show?.photo?.let(viewModel.mediaRepository::getPaletteExtract) ?: flowOf(viewModel.defaultPaletteExtract))
}

/**
 * Each song, or null, goes to collectPaletteExtract with the view model.
 */
internal fun lastTimelineSongPaletteTransform(viewModel: TimelineViewModel): suspend FlowCollector<MediaRepository.PaletteExtract>.(TimelineSong?) -> Unit =
    { collectPaletteExtract(viewModel, it) }

/**
 * Whether the card's stream is the live stream the player is in the given state with.
 */
private fun isLiveStreamIn(state: PlayerManager.PlayerState): suspend (String?, String?, PlayerManager.MediaSource, PlayerManager.PlayerState) -> Boolean =
    { alternateStreamId, streamId, mediaSource, playerState ->
        mediaSource == PlayerManager.MediaSource.LISTEN_LIVE && alternateStreamId == streamId && playerState == state
    }

/**
 * With source LISTEN_LIVE, equal ids and state PLAYING this gives true, and BUFFERING gives false.
 * Two null ids count as equal, which matches the main stream.
 */
internal fun isPlayingTransform() = isLiveStreamIn(PlayerManager.PlayerState.PLAYING)

/**
 * This is true only while the card's live stream is buffering; the same source and id checks apply
 * as for playing.
 */
internal fun isBufferingTransform() = isLiveStreamIn(PlayerManager.PlayerState.BUFFERING)

/**
 * Each song, or null, is passed to collectLiked, which emits the favourite state through this
 * collector.
 */
internal fun isFavoriteTransform(viewModel: TimelineViewModel): suspend FlowCollector<Boolean>.(TimelineSong?) -> Unit =
    { collectLiked(viewModel, it) }

/**
 * Returns from the popup to the destination it was shown over.
 */
internal suspend fun navigateSamsungPopupDestination(navigationViewModel: NavigationViewModel, destination: Destination) {
    // This forwards the destination unchanged to the navigation view model.
    navigationViewModel.navigateTo(destination)
}

/**
 * Once dismissed, the popup is not shown again.
 */
internal suspend fun TimelineViewModel.onSamsungPopupDismissed() {
    // This records the dismissal in the app config repository, the only step this function takes.
    appConfigRepository.setSamsungPopupDismissed()
}
