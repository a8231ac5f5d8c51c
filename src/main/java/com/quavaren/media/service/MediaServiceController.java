package com.quavaren.media.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

/**
 * Drives the MediaService of this process whose session has the given token, and reports its
 * state to registered MediaControllerCompat callbacks.
 */
public class MediaServiceController {
    private final MediaService _service;
    private final TransportControls _transportControls;

    public MediaServiceController(Context context, MediaSessionCompat.Token token) {
        // The controller works in-process only: it holds the service object itself, found by its
        // token.
        _service = MediaService.forToken(token);
        // Without a matching running service, no controller is built.
        if (_service == null) throw new IllegalStateException("No media service for " + token);
        _transportControls = new TransportControls(_service);
    }

    public TransportControls getTransportControls() {
        return _transportControls;
    }

    public void registerCallback(MediaControllerCompat.Callback callback) {
        // The callback goes straight to the service's list and is called there on each state and
        // metadata change.
        _service.addCallback(callback);
    }

    public void unregisterCallback(MediaControllerCompat.Callback callback) {
        _service.removeCallback(callback);
    }

    public PlaybackStateCompat getPlaybackState() {
        return _service.getPlaybackState();
    }

    public MediaMetadataCompat getMetadata() {
        return _service.getMetadata();
    }

    /**
     * Pre-roll ads are an ad service's work, which is not part of this library: the service plays
     * the content and no ad ever plays.
     */
    public boolean isAdPlaying() {
        return false;
    }

    public MediaServiceError getPlaybackError() {
        return _service.getPlaybackError();
    }

    public Uri getOriginalUri() {
        return _service.getOriginalUri();
    }

    public boolean isStreaming() {
        return _service.isStreaming();
    }

    /**
     * Each call runs the service method directly on the caller's thread.
     */
    public static class TransportControls {
        private final MediaService _service;

        TransportControls(MediaService service) {
            _service = service;
        }

        public void setQueueAutoAdvance(boolean autoAdvance) {
            // Auto advance holds for this queue and later ones, until a play command turns it off.
            _service.setQueueAutoAdvance(autoAdvance);
        }

        public void setQueue(int startIndex, List<QueueItem> queue) {
            // This replaces the queue and releases the player; play() then starts the new queue at
            // startIndex.
            _service.setQueue(startIndex, queue);
        }

        public void play() {
            _service.play();
        }

        public void pause() {
            _service.pause();
        }

        public void stop() {
            _service.stop();
        }

        public void seekTo(long position) {
            _service.seekTo(position);
        }

        public void setPlaybackSpeed(float speed) {
            // The speed is kept for later items even when it cannot be applied now.
            _service.setPlaybackSpeed(speed);
        }

        public void error(String message) {
            _service.error(message);
        }
    }

    /**
     * Builds the command that plays one item, a live stream or a notification.
     */
    public static class PlayCommandBuilder {
        private final Uri _uri;
        private final Bundle _extras = new Bundle();

        public PlayCommandBuilder(Uri uri, String title) {
            _uri = uri;
            _extras.putString(MediaService.EXTRA_TITLE, title);
        }

        public PlayCommandBuilder id(int id) {
            // This becomes the session queue item id; without it, the id is 0.
            _extras.putInt(MediaService.EXTRA_ID, id);
            return this;
        }

        public PlayCommandBuilder mediaId(String mediaId) {
            _extras.putString(MediaService.EXTRA_MEDIA_ID, mediaId);
            return this;
        }

        /**
         * 0 for a live stream, 1 for a notification.
         */
        public PlayCommandBuilder streamType(int streamType) {
            _extras.putInt(MediaService.EXTRA_STREAM_TYPE, streamType);
            return this;
        }

        /**
         * Whether the stream's own metadata may replace the title. The service reads none from
         * the stream, so the title given here is shown either way.
         */
        public PlayCommandBuilder captureMetadata(boolean captureMetadata) {
            _extras.putBoolean(MediaService.EXTRA_CAPTURE_METADATA, captureMetadata);
            return this;
        }

        /**
         * The pre-roll ad to play first; it travels on the queue item.
         */
        public PlayCommandBuilder adTagUri(String adTagUri) {
            _extras.putString(MediaService.EXTRA_AD_TAG_URI, adTagUri);
            return this;
        }

        public void execute(TransportControls transportControls) {
            // Plays at once on the service, without going through startService.
            transportControls._service.playCommand(_uri, _extras);
        }

        /**
         * Plays without a bound controller, by starting the service with the command.
         */
        public void execute(Context context) {
            // This goes through onStartCommand. A start from the background may throw
            // IllegalStateException here.
            context.startService(new Intent(context, MediaService.class)
                    .setAction(MediaService.ACTION_PLAY)
                    .setData(_uri)
                    .putExtras(_extras));
        }
    }
}
