package com.quavaren.media.companion;

/**
 * Receives the steps the media service takes.
 */
public interface MediaLogger {
    /**
     * Each message comes prefixed with the service tag, as in "MediaService: play ...".
     */
    void log(String message);
}
