/*
 * Adapts a string collector to take timeline songs, passing on each title, or null for a null
 * song.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.data.hll.TimelineSong
import kotlinx.coroutines.flow.FlowCollector

internal class TitleMapCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<TimelineSong?> {
    override suspend fun emit(value: TimelineSong?) {
        downstream.emit(value?.title)
    }
}
