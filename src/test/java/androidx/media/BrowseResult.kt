package androidx.media

import android.support.v4.media.MediaBrowserCompat

/**
 * The answer to one browse request, as a media browser client receives it.
 */
class BrowseResult : MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>("test") {
    /**
     * This stays null until the service sends a result.
     */
    var items: List<MediaBrowserCompat.MediaItem>? = null

    /**
     * Media ids, in the order sent.
     */
    val ids: List<String?>? get() = items?.map { it.mediaId }

    override fun onResultSent(result: List<MediaBrowserCompat.MediaItem>?) {
        items = result
    }
}
