/*
 * Streams the palette extract for a song's artwork, or the view model's default extract when there
 * is no artwork.
 */
package com.quavaren.hubbard.ui.timeline

import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.repository.MediaRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<MediaRepository.PaletteExtract>.collectPaletteExtract(
    viewModel: TimelineViewModel,
    song: TimelineSong?
) {
    val artworkUrl = song?.artworkUrl
    // Only a non-null URL reaches the media repository, so a null song or a null URL leaves this
    // null.
    val artworkFlow = artworkUrl?.let(viewModel.mediaRepository::getPaletteExtract)

    val flow = artworkFlow ?: flowOf(viewModel.defaultPaletteExtract)
    emitAll(flow)
}
