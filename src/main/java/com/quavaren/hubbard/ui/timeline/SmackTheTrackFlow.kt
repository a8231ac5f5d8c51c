/*
 * Joins the latest timeline song with the reward repository's track ids to decide whether
 * smack-the-track parameters apply.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.services.HllService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits parameters only while the last timeline song is one of the smack-the-track ids.
internal suspend fun FlowCollector<HllService.SmackTheTrackParameters?>.collectSmackTheTrack(
    viewModel: TimelineViewModel,
    id: String?
) {
    // A non-null id swaps the song stream for a single null, so every result is null.
    val source = if (id == null) viewModel.nowPlayingRepository.lastTimelineSong else flowOf(null)
    // combine emits only after both sources have emitted once, then again when either one emits.
    emitAll(source.combine(viewModel.rewardRepository.smackTheTrackIds) { song, ids ->
        if (song != null && song.trackId in ids) {
            // The parameters pair the song's track id with the song's own id.
            HllService.SmackTheTrackParameters(
                song.trackId,
                song.id
            )
        } else null
    })
}
