package com.quavaren.media.companion;

/**
 * Implemented by the application to hand the media service what it needs.
 */
public interface MediaFeatureProvider {
    /**
     * Gives the logger that the media service writes its steps to.
     */
    MediaLogger provideMediaLogger();
}
