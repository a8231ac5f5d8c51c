package com.quavaren.hubbard.manager

import android.support.v4.media.session.PlaybackStateCompat

/**
 * The player state of a playback state; no state, or one without a match, is NONE.
 */
fun PlaybackStateCompat?.toPlayerState(): PlayerManager.PlayerState =
    PlayerManager.PlayerState.values().firstOrNull { it.playbackState == this?.state } ?: PlayerManager.PlayerState.NONE
