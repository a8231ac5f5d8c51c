/*
 * Forwards a stream of timeline songs to this collector: the repository's latest song when there
 * is no id, otherwise the song looked up by that id.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.data.hll.TimelineSong
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<TimelineSong?>.collectAdditionalLastSong(
    viewModel: TimelineViewModel,
    id: String?
) {
    val lastSongFlow = if (id == null) {
        viewModel.nowPlayingRepository.lastTimelineSong
    } else {
        viewModel.nowPlayingRepository.getAdditionalLastTimelineSong(id)
    }
    // emitAll keeps collecting until the chosen flow completes.
    emitAll(lastSongFlow)
}
