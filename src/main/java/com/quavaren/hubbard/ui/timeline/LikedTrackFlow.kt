/*
 * Streams whether a timeline song is liked by asking the user repository.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.data.hll.TimelineSong
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Boolean>.collectLiked(
    viewModel: TimelineViewModel,
    song: TimelineSong?
) {
    // A null song emits a single false, and then the flow completes.
    val flow = if (song != null) {
        viewModel.userRepository.isLikedTrack(song)
    } else flowOf(false)
    emitAll(flow)
}
