package com.quavaren.media.service;

import android.os.Bundle;

/**
 * Handles the session's play requests that need the app: by media id and by search. Each returns
 * whether it handled the request.
 */
public class MediaSessionDelegate {
    /**
     * The defaults handle nothing; subclasses override the requests they serve.
     */
    public boolean onPlayFromMediaId(String mediaId, Bundle extras) {
        return false;
    }

    public boolean onPlayFromSearch(String query, Bundle extras) {
        return false;
    }
}
