/*
 * Writes the likes of each collected song into the view model's likes state, and logs every song
 * it receives.
 */
package com.quavaren.hubbard.ui.timeline

import android.util.Log
import com.quavaren.hubbard.data.hll.TimelineSong
import kotlinx.coroutines.flow.FlowCollector

internal class LikesCollector(
    private val viewModel: TimelineViewModel,
) : FlowCollector<TimelineSong?> {
    override suspend fun emit(value: TimelineSong?) {
        Log.d("TimelineViewModel", "collected $value")
        // A null song sets the state to null and clears any earlier value.
        viewModel._likes.value = value?.likes
    }
}
