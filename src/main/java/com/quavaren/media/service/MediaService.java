/*
 * Plays a list of QueueItems with one MediaPlayer at a time and mirrors every state change into a
 * MediaSessionCompat and into in-process controller callbacks. Requests come from the session
 * callback, from start intents with ACTION_PLAY, and from MediaServiceController through
 * package-private methods. Playback reaches playItem, which replaces the player and starts it once
 * asynchronous preparation ends. onCreate makes the session and publishes the static sInstance, so
 * it must run before any command; forToken uses sInstance to map a token back to the service. Each
 * step enters a bounded trace, which is copied into a MediaServiceError when playback fails.
 */
package com.quavaren.media.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.quavaren.media.companion.MediaLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays media through android.media.MediaPlayer. It owns the media session and its queue; the
 * session takes requests from outside (Android Auto, media buttons), and MediaServiceController
 * drives it from inside the app.
 */
public class MediaService extends Service {
    /**
     * Action and extra keys that PlayCommandBuilder writes and playCommand and the session
     * callback read.
     */
    static final String ACTION_PLAY = "com.quavaren.media.service.PLAY";
    static final String EXTRA_TITLE = "com.quavaren.media.service.TITLE";
    static final String EXTRA_ID = "com.quavaren.media.service.ID";
    static final String EXTRA_MEDIA_ID = "com.quavaren.media.service.MEDIA_ID";
    static final String EXTRA_STREAM_TYPE = "com.quavaren.media.service.STREAM_TYPE";
    static final String EXTRA_CAPTURE_METADATA = "com.quavaren.media.service.CAPTURE_METADATA";
    static final String EXTRA_AD_TAG_URI = "com.quavaren.media.service.AD_TAG_URI";
    static final String ACTION_ERROR = "com.quavaren.media.service.ERROR";
    static final String EXTRA_MESSAGE = "com.quavaren.media.service.MESSAGE";

    /**
     * Stream type of a live stream; it has no end and no duration.
     */
    public static final int STREAM_TYPE_LIVE = 0;

    private static final String TAG = "MediaService";
    /**
     * The largest number of steps kept in _trace.
     */
    private static final int TRACE_SIZE = 20;
    /**
     * Actions advertised in every state that setState builds.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;

    /**
     * Static so that safeStart can set it before the service exists and the static log can reach
     * it.
     */
    private static MediaLogger sLogger;
    /**
     * Cleared in onDestroy only if it still points to that service, so a newer service is not
     * cleared by an older one's destroy.
     */
    private static MediaService sInstance;

    private final LocalBinder _binder = new LocalBinder();
    /**
     * Takes the session's requests; package-private so that tests can ask as a media client does.
     */
    final MediaSessionCompat.Callback _sessionCallback = new SessionCallback();
    /**
     * Notified over a copy of this list, so a callback may register or unregister while being
     * notified.
     */
    private final List<MediaControllerCompat.Callback> _callbacks = new ArrayList<>();
    private final ArrayDeque<String> _trace = new ArrayDeque<>();
    private MediaSessionCompat _session;
    private MediaSessionDelegate _delegate;
    private MediaPlayer _player;
    /**
     * True only between onPrepared and releasePlayer; start, pause, seek and position reads on the
     * player happen only while it is true.
     */
    private boolean _prepared;
    /**
     * Empty until the first setQueue; index 0 against size 0 makes play do nothing and
     * getCurrentItem return null.
     */
    private List<QueueItem> _queue = Collections.emptyList();
    private int _queueIndex;
    /**
     * When true, completion plays the next item; playCommand clears it.
     */
    private boolean _queueAutoAdvance;
    /**
     * For a live stream no duration is published and no speed is applied.
     */
    private boolean _streaming;
    /**
     * A seek asked for before preparation, applied in onPrepared and then reset; 0 means none.
     */
    private long _pendingSeek;
    private float _speed = 1f;
    private PlaybackStateCompat _state;
    private MediaMetadataCompat _metadata;
    private MediaServiceError _error;

    /**
     * Starts the service, which keeps playing while nothing is bound; where the system refuses a
     * start from the background, binding still creates it.
     */
    public static void safeStart(Context context, MediaLogger logger) {
        // The logger is set before starting so that a refused start can still be logged.
        sLogger = logger;
        try {
            context.startService(new Intent(context, MediaService.class));
        } catch (IllegalStateException e) {
            log("not started: " + e.getMessage());
        }
    }

    /**
     * The running service of this process that owns the session with this token, or null.
     */
    static MediaService forToken(MediaSessionCompat.Token token) {
        MediaService service = sInstance;
        // Comparing tokens means a controller made for another session gets null instead of this
        // service.
        return service != null && service._session.getSessionToken().equals(token) ? service : null;
    }

    public class LocalBinder extends Binder {
        public MediaSessionCompat.Token getMediaToken() {
            return _session.getSessionToken();
        }

        public void setMediaSessionDelegate(MediaSessionDelegate delegate) {
            _delegate = delegate;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session exists before sInstance is published, so forToken never reads a null
        // session.
        _session = new MediaSessionCompat(this, TAG);
        _session.setCallback(_sessionCallback);
        _session.setActive(true);
        sInstance = this;
        // Gives controllers a non-null state from the start; with no player the position is
        // unknown.
        setState(PlaybackStateCompat.STATE_NONE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return _binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only ACTION_PLAY acts; the plain start from safeStart carries no action and only keeps
        // the service running.
        if (intent != null && ACTION_PLAY.equals(intent.getAction())) {
            playCommand(intent.getData(), intent.getExtras());
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        _session.release();
        // Only clears the static if this service is still the one published.
        if (sInstance == this) sInstance = null;
        super.onDestroy();
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            play();
        }

        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onStop() {
            stop();
        }

        @Override
        public void onSeekTo(long position) {
            seekTo(position);
        }

        @Override
        public void onSetPlaybackSpeed(float speed) {
            setPlaybackSpeed(speed);
        }

        @Override
        public void onSkipToNext() {
            // A skip at the last item does nothing; a skip does not depend on _queueAutoAdvance.
            if (_queueIndex + 1 < _queue.size()) playItem(_queueIndex + 1);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            playCommand(uri, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            step("play from media id " + mediaId);
            // With no delegate set, the request is only traced.
            if (_delegate != null) _delegate.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            step("play from search " + query);
            if (_delegate != null) _delegate.onPlayFromSearch(query, extras);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            // Any other custom action is ignored; missing extras give a null message.
            if (ACTION_ERROR.equals(action)) error(extras != null ? extras.getString(EXTRA_MESSAGE) : null);
        }
    }

    // region commands

    /**
     * Plays one item: a live stream or a notification. Its id becomes the session queue item id.
     */
    void playCommand(Uri uri, Bundle extras) {
        // Missing extras become an empty Bundle, so the getters give null, 0 or their defaults.
        Bundle args = extras != null ? extras : new Bundle();
        QueueItem item = new QueueItem(uri, null, args.getString(EXTRA_TITLE), null,
                args.getString(EXTRA_MEDIA_ID), args.getString(EXTRA_AD_TAG_URI));
        _queueAutoAdvance = false;
        // Session item ids start at EXTRA_ID: with id 7, the single item gets id 7; a missing id
        // gives 0.
        setQueue(0, Collections.singletonList(item), args.getInt(EXTRA_ID));
        // A missing stream type counts as live, and any other value, such as 1, counts as not
        // streaming.
        _streaming = args.getInt(EXTRA_STREAM_TYPE, STREAM_TYPE_LIVE) == STREAM_TYPE_LIVE;
        playItem(0);
    }

    /**
     * A new queue replaces what plays; play() starts it at startIndex.
     */
    void setQueue(int startIndex, List<QueueItem> queue) {
        // The old player stops here, but unlike playCommand nothing starts until play().
        releasePlayer();
        setQueue(startIndex, queue, 0);
        _streaming = false;
    }

    private void setQueue(int startIndex, List<QueueItem> queue, long firstId) {
        _queue = new ArrayList<>(queue);
        _queueIndex = startIndex;
        List<MediaSessionCompat.QueueItem> sessionQueue = new ArrayList<>();
        // Session ids are firstId plus the position: firstId 0 and three items give 0, 1 and 2.
        for (int i = 0; i < queue.size(); i++) sessionQueue.add(queue.get(i).toMediaQueueItem(firstId + i));
        _session.setQueue(sessionQueue);
        step("queue of " + queue.size() + " at " + startIndex);
    }

    void setQueueAutoAdvance(boolean autoAdvance) {
        _queueAutoAdvance = autoAdvance;
    }

    void play() {
        // A prepared player resumes, and with no player the current item starts; a player still
        // preparing is left alone, because onPrepared starts it.
        if (_player != null && _prepared) {
            _player.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
        } else if (_player == null && _queueIndex < _queue.size()) {
            playItem(_queueIndex);
        }
    }

    void pause() {
        // The isPlaying check keeps a pause of a player that is already paused from publishing
        // PAUSED again.
        if (_player != null && _prepared && _player.isPlaying()) {
            _player.pause();
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    void stop() {
        releasePlayer();
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    void seekTo(long position) {
        if (_player != null && _prepared) {
            // The position is cast to int milliseconds; the seek-complete listener then
            // republishes the state with the new position.
            _player.seekTo((int) position);
        } else {
            // Kept until onPrepared of the next prepared player applies it.
            _pendingSeek = position;
        }
    }

    void setPlaybackSpeed(float speed) {
        _speed = speed;
        applySpeed();
        // Republishes the current state so the session reports the new speed; _state is null only
        // before onCreate.
        if (_state != null) setState(_state.getState());
    }

    /**
     * Stops playback with an error state carrying the message.
     */
    void error(String message) {
        releasePlayer();
        step("error: " + message);
        // The trace is copied, so later steps do not change the recorded error.
        _error = new MediaServiceError(message, new ArrayList<>(_trace), networkSnapshot());
        setState(PlaybackStateCompat.STATE_ERROR);
    }

    // endregion

    private void playItem(int index) {
        // The old player is released before the index changes, and the last error is cleared for
        // the new item.
        releasePlayer();
        _queueIndex = index;
        _error = null;
        QueueItem item = _queue.get(index);
        String fileUri = item.getFileUri();
        // A non-empty file URI takes precedence over the item's media URI.
        Uri source = fileUri != null && !fileUri.isEmpty() ? Uri.parse(fileUri) : item.getMediaUri();
        step("play " + source);
        // Published at once with duration 0; a non-streaming item publishes again with the real
        // duration once prepared.
        publishMetadata(item, 0);
        MediaPlayer player = new MediaPlayer();
        _player = player;
        player.setOnPreparedListener(mp -> {
            _prepared = true;
            if (!_streaming) publishMetadata(item, mp.getDuration());
            // The seek happens before start, so playback begins at the requested position.
            if (_pendingSeek > 0) mp.seekTo((int) _pendingSeek);
            _pendingSeek = 0;
            applySpeed();
            mp.start();
            step("playing");
            setState(PlaybackStateCompat.STATE_PLAYING);
        });
        // _state is non-null here, because onCreate already set it.
        player.setOnSeekCompleteListener(mp -> setState(_state.getState()));
        player.setOnCompletionListener(mp -> {
            step("completed");
            // Without auto-advance, or at the last item, completion stops: the player is released
            // and the state becomes STOPPED.
            if (_queueAutoAdvance && _queueIndex + 1 < _queue.size()) {
                playItem(_queueIndex + 1);
            } else {
                stop();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error("player error " + what + "/" + extra);
            // Returning true tells MediaPlayer the error was handled, so the completion listener
            // is not called afterwards.
            return true;
        });
        try {
            player.setDataSource(this, source);
            player.prepareAsync();
            // prepareAsync returns at once, and the state stays BUFFERING until onPrepared sets
            // PLAYING.
            setState(PlaybackStateCompat.STATE_BUFFERING);
        } catch (Exception e) {
            // Failures of setDataSource or prepareAsync become an error state instead of being
            // thrown.
            error(e.toString());
        }
    }

    private void applySpeed() {
        // Only a prepared, non-streaming player gets the speed; a RuntimeException is only traced.
        if (_player != null && _prepared && !_streaming) {
            try {
                _player.setPlaybackParams(_player.getPlaybackParams().setSpeed(_speed));
            } catch (RuntimeException e) {
                step("speed not set: " + e);
            }
        }
    }

    private void releasePlayer() {
        if (_player != null) {
            _player.release();
            _player = null;
            // _prepared is reset together with the player, so no later call reaches a released
            // player.
            _prepared = false;
        }
    }

    private void publishMetadata(QueueItem item, long duration) {
        // String.valueOf turns a missing media URI into the text "null", not a null value.
        _metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, String.valueOf(item.getMediaUri()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.getName())
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, item.getImageUri())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build();
        _session.setMetadata(_metadata);
        for (MediaControllerCompat.Callback callback : new ArrayList<>(_callbacks)) callback.onMetadataChanged(_metadata);
    }

    private void setState(int state) {
        // The position is read only from a prepared player; the speed is 0 unless the state is
        // PLAYING, so a _speed of 1.5 shows only while playing.
        long position = _player != null && _prepared ? _player.getCurrentPosition() : PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, position, state == PlaybackStateCompat.STATE_PLAYING ? _speed : 0f);
        // The error message is attached only to the ERROR state, and only when an error exists.
        if (state == PlaybackStateCompat.STATE_ERROR && _error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, _error.getMessage());
        }
        _state = builder.build();
        _session.setPlaybackState(_state);
        for (MediaControllerCompat.Callback callback : new ArrayList<>(_callbacks)) callback.onPlaybackStateChanged(_state);
    }

    private MediaServiceError.NetworkSnapshot networkSnapshot() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // With no connectivity service or no active network, the snapshot reads not connected,
        // with the text "null".
        return new MediaServiceError.NetworkSnapshot(info != null && info.isConnected(), String.valueOf(info));
    }

    private void step(String text) {
        // A bounded FIFO: at 20 entries, the oldest is removed before the new one is added.
        if (_trace.size() == TRACE_SIZE) _trace.removeFirst();
        _trace.addLast(text);
        log(text);
    }

    private static void log(String text) {
        // Without a logger nothing is logged, but the trace is still kept.
        if (sLogger != null) sLogger.log(TAG + ": " + text);
    }

    // region state for MediaServiceController

    void addCallback(MediaControllerCompat.Callback callback) {
        _callbacks.add(callback);
    }

    void removeCallback(MediaControllerCompat.Callback callback) {
        _callbacks.remove(callback);
    }

    PlaybackStateCompat getPlaybackState() {
        return _state;
    }

    MediaMetadataCompat getMetadata() {
        return _metadata;
    }

    MediaServiceError getPlaybackError() {
        return _error;
    }

    QueueItem getCurrentItem() {
        // The index equals the size when the queue is empty, which gives null.
        return _queueIndex < _queue.size() ? _queue.get(_queueIndex) : null;
    }

    Uri getOriginalUri() {
        QueueItem item = getCurrentItem();
        return item != null ? item.getMediaUri() : null;
    }

    boolean isStreaming() {
        return _streaming;
    }

    // endregion
}
