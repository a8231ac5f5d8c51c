/*
 * Adapts a collector of artist lists so it can take timeline songs, passing on each song's
 * artists.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.data.hll.TimelineArtist
import com.quavaren.hubbard.data.hll.TimelineSong
import kotlinx.coroutines.flow.FlowCollector

internal class ArtistsMapCollector(
    private val downstream: FlowCollector<List<TimelineArtist>?>,
): FlowCollector<TimelineSong?> {
    override suspend fun emit(value: TimelineSong?) {
        // A null song sends null downstream.
        downstream.emit(value?.artists)
    }
}
