/*
 * Publishes a browsable media tree (root, live streams, podcasts, their episodes and downloads) to
 * media browser clients such as car head units, and turns play and voice-search requests into
 * calls on PlayerManager. The service is its own LifecycleOwner, so the LiveData observers in
 * PodcastHandler and each EpisodeHandler live and die with the service. Data arrives
 * asynchronously from repositories, so a browse request that comes before its data is detached and
 * parked in a `result` field. The matching update() answers it once the data is ready. All
 * coroutines run in serviceScope on the main thread and are cancelled in onDestroy.
 */
package com.quavaren.hubbard.media

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import android.util.TypedValue
import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media.MediaBrowserServiceCompat
import androidx.paging.PagedList
import com.quavaren.hubbard.R
import com.quavaren.hubbard.data.api.PodcastEpisode
import com.quavaren.hubbard.data.api.PodcastItem
import com.quavaren.hubbard.manager.AnalyticsManager
import com.quavaren.hubbard.manager.IdEvent
import com.quavaren.hubbard.manager.PlayStopSource
import com.quavaren.hubbard.manager.PlayerManager
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.repository.LiveStatus
import com.quavaren.hubbard.repository.PodcastRepository
import com.quavaren.hubbard.repository.Status
import com.quavaren.hubbard.services.NetworkResponse
import com.quavaren.media.service.MediaSessionDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Implements LifecycleOwner through ServiceLifecycleDispatcher; every lifecycle callback below
 * must call the dispatcher before super, or observers would see lifecycle events in the wrong
 * order.
 */
@AndroidEntryPoint
class HubbardMediaBrowserService : Hilt_HubbardMediaBrowserService(), LifecycleOwner {

    companion object {
        private const val TAG = "MediaBrowserService"
        /**
         * Milliseconds an episode list may stay empty before it is reported to a waiting client as
         * empty.
         */
        private const val EMPTY_TIMEOUT = 5000L
        private const val MEDIA_ID_LISTEN_LIVE = "thebull.live.MENU"
        /**
         * Returned only by searchForTitle to mean that a podcast matched but its episodes are not
         * loaded yet; it never appears as a browse item and is never played directly.
         */
        private const val MEDIA_ID_LOADING = "hubbard.internal.loading"

        /**
         * Podcasts are browsable nodes; opening one reaches onLoadChildren with the id that
         * PlayerManager builds here.
         */
        private fun mediaItemForPodcast(podcast: PodcastItem) =
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(PlayerManager.mediaIdForPodcast(podcast))
                    .setTitle(podcast.title.toString())
                    .setIconUri(podcast.meta.artworkUrl.toUri())
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
            )

        /**
         * Episodes are playable leaves whose ids playPodcastEpisode parses back into a podcast id
         * and an episode id.
         */
        private fun mediaItemForEpisode(episode: PodcastEpisode) =
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(PlayerManager.mediaIdForEpisode(episode))
                    .setTitle(episode.title)
                    .setSubtitle(episode.content)
                    .setIconUri(episode.artworkUrl.toUri())
                    .setExtras(
                        bundleOf(
                            "android.media.extra.DOWNLOAD_STATUS" to if (episode.isDownloaded) {
                                // Downloaded episodes get one download-status value and all others
                                // get the other, so the client can mark what is available offline.
                                2L
                            } else {
                                0L
                            },
                        )
                    )
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE,
            )

        // Get the icon from the main theme used by the app
        private fun getMainActivitySplashDrawableResourceId(context: Context): Int? {
            try {
                // API 33 deprecated the int-flags overload of getActivityInfo, so newer devices
                // pass ComponentInfoFlags instead.
                val activityInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getActivityInfo(
                        ComponentName(context, "com.quavaren.hubbard.MainActivity"),
                        PackageManager.ComponentInfoFlags.of(0)
                    )
                } else {
                    context.packageManager
                        .getActivityInfo(
                            ComponentName(context, "com.quavaren.hubbard.MainActivity"),
                            0
                        )
                }

                // A theme of 0 means the activity declares no theme of its own; the method then
                // falls through and returns null.
                val theme = activityInfo.theme
                if (theme != 0) {
                    val activityTheme = context.resources.newTheme()
                    activityTheme.applyStyle(theme, true)
                    val attrs = TypedValue()
                    val resolved = activityTheme.resolveAttribute(
                        R.attr.windowSplashScreenAnimatedIcon,
                        attrs,
                        true
                    )
                    // The resource id is returned only if the theme actually defines the splash
                    // icon attribute; otherwise the caller uses its fallback icon.
                    if (resolved) return attrs.resourceId
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(TAG, "Unable to get main theme value.", e)
            }
            return null
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var playerManager: PlayerManager

    @Inject
    lateinit var podcastRepository: PodcastRepository

    @Inject
    lateinit var appConfigRepository: AppConfigRepository

    @Inject
    @Named("downloadsPodcast")
    lateinit var downloadsPodcast: PodcastItem

    /**
     * Created in onCreate, after the lifecycle has started, because its init block registers
     * LiveData observers on this service.
     */
    private lateinit var podcastHandler: PodcastHandler
    /**
     * Fixed two-entry top level, built once in onCreate and sent unchanged for every root request.
     */
    private lateinit var rootChildren: List<MediaBrowserCompat.MediaItem>
    /**
     * Stays null until the app config loads; onLoadChildren tests it to decide between answering
     * at once and detaching.
     */
    private var listenLiveChildren: List<MediaBrowserCompat.MediaItem>? = null
    /**
     * Holds at most one listen-live request that was detached while listenLiveChildren was still
     * null.
     */
    private var listenLiveResult: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>? = null
    /**
     * Podcast id whose first episode should start playing when its list loads; 0 means no play is
     * pending.
     */
    private var playFirstEpisodeOnLoad = 0

    private val serviceJob = Job()
    /**
     * Main dispatcher, so coroutines and LiveData observers touch the handler fields on one thread
     * and need no locking.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)

    /**
     * Lazy because resources are not usable until the service has been attached to its context.
     */
    private val listenLiveNames: List<String> by lazy {
        resources.getStringArray(R.array.settings_auto_listen_live_names).toList()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    override fun onCreate() {
        // The dispatcher must run before super.onCreate so the ON_CREATE event is sent ahead of
        // any other setup.
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
        serviceScope.launch {
            // Waits for the first non-null token from the player, then assigns it once; later
            // token changes are not followed.
            playerManager.mediaSessionToken.firstOrNull {
                it != null
            }?.let {
                sessionToken = it
            }
        }
        // Runs alongside the token wait; any listen-live request that arrives meanwhile is parked
        // and answered when this finishes.
        serviceScope.launch {
            buildListenLiveChildren()
        }
        // Root has two browsable children: the listen-live menu and the podcast list.
        rootChildren = listOf(
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(MEDIA_ID_LISTEN_LIVE)
                    .setTitle(getString(R.string.title_listen_live))
                    .setExtras(
                        bundleOf(
                            "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT" to 2
                        )
                    )
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            ),
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId("thebull.podcasts")
                    .setTitle(getString(R.string.title_podcasts))
                    .setExtras(
                        bundleOf(
                            "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT" to 2
                        )
                    )
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
            ),
        )
        // Starts observing podcasts and downloads right away, so lists are often loaded before a
        // client first browses.
        podcastHandler = PodcastHandler()
        // Hands the player this service's scope and delegate, so session play and search commands
        // come back here.
        playerManager.onResume(serviceScope, mediaSessionDelegate)
    }

    override fun onBind(intent: Intent?): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleDispatcher.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
        // Cancelling the job stops the podcast collector, the config load and any pending
        // empty-list timers.
        serviceJob.cancel()
        playerManager.onPause()
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        Log.d(TAG, "onLoadChildren: $parentId")
        when {
            // Must equal the id returned from onGetRoot via browserRoot.
            parentId == "thebull.root" -> {
                result.sendResult(rootChildren)
            }

            parentId == MEDIA_ID_LISTEN_LIVE -> {
                val children = listenLiveChildren
                if (children != null) {
                    result.sendResult(children)
                } else {
                    // The request is answered later by buildListenLiveChildren; detach() lets it
                    // be kept past this call.
                    listenLiveResult = result
                    result.detach()
                }
            }

            parentId == "thebull.podcasts" -> {
                podcastHandler.load(result)
            }

            parentId.startsWith("thebull.podcast.") -> {
                try {
                    // Drops the 16-character "thebull.podcast." prefix, e.g. "thebull.podcast.12"
                    // gives 12 and "thebull.podcast.-1" gives -1, which selects downloads.
                    val podcastId = parentId.substring(16).toInt()
                    // Both branches log the analytics event before loading, whether or not a
                    // handler exists for the id.
                    val episodeHandler = if (podcastId == -1) {
                        analyticsManager.logIdEvent(IdEvent.ANDROID_AUTO_PODCAST, "Downloads")
                        downloadedEpisodesHandler
                    } else {
                        analyticsManager.logIdEvent(IdEvent.ANDROID_AUTO_PODCAST, podcastId)
                        episodeHandlerMap[podcastId]
                    }
                    if (episodeHandler != null) {
                        episodeHandler.load(result)
                    } else {
                        Log.w(TAG, "No matching episode handler for $parentId")
                        // An unknown podcast id gets an empty list, not an error, so the client
                        // still gets a reply.
                        result.sendResult(mutableListOf())
                    }
                } catch (nfe: NumberFormatException) {
                    Log.w(TAG, "Error getting podcast ID from $parentId")
                    result.sendResult(mutableListOf())
                }
            }

            else -> {
                Log.w(TAG, "Unrecognized media ID: $parentId")
                result.sendResult(mutableListOf())
            }
        }
    }

    /**
     * Receives play and search commands from the media session. It is set up when the service is
     * constructed, so it is ready before onCreate passes it to the player.
     */
    private val mediaSessionDelegate = object : MediaSessionDelegate() {
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?): Boolean {
            Log.d(TAG, "onPlayFromMediaId: $mediaId")
            mediaId?.let {
                when {
                    it.startsWith("thebull.live") -> {
                        // "thebull.live" is 12 characters plus a dot, so "thebull.live.abc" gives
                        // stream "abc" and the bare "thebull.live" gives null, the main stream.
                        val slug = if (it.length > 13) {
                            it.substring(13)
                        } else {
                            null
                        }
                        serviceScope.launch {
                            playerManager.playListenLive(PlayStopSource.ANDROID_AUTO, streamId = slug)
                        }
                    }

                    it.startsWith("thebull.episode.") -> {
                        playPodcastEpisode(it)
                    }

                    else -> {
                        playerManager.error(
                            getString(
                                R.string.auto_no_matching_content_format,
                                listenLiveNames[0]
                            )
                        )
                    }
                }
            }
            // Always reports the command as handled, even for a null id or one with no match.
            return true
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?): Boolean {
            // Null query and extras become empty values so VoiceSearchParams always gets non-null
            // input.
            playFromSearch(query ?: "", extras ?: Bundle.EMPTY)
            return true
        }
    }

    private fun playPodcastEpisode(mediaId: String) {
        // After the 16-character "thebull.episode." prefix the rest must be two integers split by
        // one dot: "thebull.episode.7.42" becomes (7, 42), while "thebull.episode.7" or
        // "thebull.episode.a.b" gives null.
        val episodeKey = mediaId
            .substring(16)
            .split(Regex("\\."))
            .let {
                if (it.size != 2) {
                    Log.w(
                        TAG,
                        "Invalid number of parts getting podcast and episode id from $mediaId"
                    )
                    null
                } else {
                    try {
                        it[0].toInt() to it[1].toInt()
                    } catch (nfe: NumberFormatException) {
                        Log.w(TAG, "Error getting podcast and episode id from $mediaId")
                        null
                    }
                }
            }

        if (episodeKey != null) {
            val (podcastId, episodeId) = episodeKey
            // Podcast id -1 refers to downloads, the same rule onLoadChildren uses.
            val episodeHandler: EpisodeHandler? = if (podcastId == -1) {
                downloadedEpisodesHandler
            } else {
                episodeHandlerMap[podcastId]
            }

            val episodes = episodeHandler?.items
            val episode = episodes?.firstOrNull {
                it.id == episodeId
            }
            if (episodes != null && episode != null) {
                // If the requested episode is already current, it is resumed unless it is playing
                // or buffering, rather than restarted.
                val playingId = playerManager.podcastEpisodeId.value.second
                if (playingId == episode.id) {
                    when (playerManager.state.value) {
                        PlayerManager.PlayerState.PLAYING, PlayerManager.PlayerState.BUFFERING -> {
                            // Nothing to do, Already playing
                        }

                        else -> playerManager.play(PlayStopSource.ANDROID_AUTO)
                    }
                } else {
                    // Passes the handler's loaded episode list along with the chosen episode.
                    playerManager.playEpisode(episode, PlayStopSource.ANDROID_AUTO, episodes)
                }
            }
        }
    }

    private suspend fun buildListenLiveChildren() {
        // Skips error and loading responses and suspends until the first success; if the flow ends
        // without one, listenLiveChildren stays null and nothing is sent.
        val response = appConfigRepository.getAppConfig().firstOrNull {
            it is NetworkResponse.Success
        }
        val appConfig = (response as? NetworkResponse.Success)?.data
        if (appConfig != null) {
            val iconId = getMainActivitySplashDrawableResourceId(this) ?: R.drawable.ic_launcher
            val children = mutableListOf(
                MediaBrowserCompat.MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId("thebull.live")
                        .setTitle(appConfig.stationName)
                        .setIconUri(
                            Uri.Builder()
                                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                                .authority(resources.getResourcePackageName(iconId))
                                .appendPath(resources.getResourceTypeName(iconId))
                                .appendPath(resources.getResourceEntryName(iconId))
                                .build()
                        )
                        .build(),
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                ),
            )
            // Each extra stream gets id "thebull.live.<apiId>", which onPlayFromMediaId splits
            // back into a stream id.
            appConfig.additionalAudioStreams?.let {
                children += it.map {
                    MediaBrowserCompat.MediaItem(
                        MediaDescriptionCompat.Builder()
                            .setMediaId("thebull.live.${it.apiId}")
                            .setTitle(it.stationName)
                            .setIconUri(it.logo.toUri())
                            .build(),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE,
                    )
                }
            }
            listenLiveChildren = children
            // Answers a listen-live request that was detached while the config was loading, then
            // clears it so it is not sent twice.
            listenLiveResult?.let {
                it.sendResult(listenLiveChildren)
                listenLiveResult = null
            }
        }
    }

    private fun playFromSearch(query: String, extras: Bundle) {
        val params = VoiceSearchParams(query, extras)
        Log.d(TAG, "playFromSearch: $params")
        // A query flagged isAny plays the main live stream without searching.
        val mediaId: String? = if (params.isAny) {
            // Play something
            "thebull.live"
        } else {
            searchForTitle(params.query)
        }
        if (mediaId != null) {
            // The loading id plays nothing now; EpisodeHandler.update starts playback when the
            // matched podcast's list arrives.
            if (mediaId != MEDIA_ID_LOADING) {
                mediaSessionDelegate.onPlayFromMediaId(mediaId, null)
            }
        } else {
            playerManager.error(
                getString(
                    R.string.auto_no_matching_content_format,
                    listenLiveNames[0]
                )
            )
        }
    }

    private fun searchForTitle(query: String): String? {
        // Clears any earlier pending first-episode play, so only the latest search can set one.
        playFirstEpisodeOnLoad = 0
        var bestMatch: String? = null

        // Check the main station names
        for (stationName in listenLiveNames) {
            // A station name that contains the query is an immediate hit, e.g. query "bull"
            // returns at once.
            if (stationName.contains(query, ignoreCase = true)) {
                return "thebull.live"
            }
            // The reverse case, where the query contains a full name (e.g. "play the bull
            // please"), is kept only as a fallback, in case no later category gives a direct hit.
            if (query.contains(stationName, ignoreCase = true)) {
                bestMatch = "thebull.live"
            }
        }

        // Check the live streams
        listenLiveChildren?.forEach {
            // Live streams are checked in list order and the first title containing the query
            // wins; items with no media id are skipped.
            if (it.description.title?.contains(query, ignoreCase = true) == true &&
                it.description.mediaId != null
            ) {
                return it.description.mediaId
            }

            // Only the first fallback match is kept, so earlier categories take priority over
            // later ones.
            if (bestMatch == null && it.description.title?.let { title ->
                    query.contains(title, ignoreCase = true)
                } == true) {
                bestMatch = it.description.mediaId
            }
        }

        // Check Podcasts
        episodeHandlerMap.forEach { id, episodeHandler ->
            if (episodeHandler.title.contains(query, ignoreCase = true)) {
                // Return the first episode
                val episode = episodeHandler.items.firstOrNull()
                return episode?.let {
                    PlayerManager.mediaIdForEpisode(it)
                } ?: run {
                    // Items not loaded
                    playFirstEpisodeOnLoad = id
                    // The matched podcast has no episodes loaded yet, so its id is recorded and
                    // the search ends with the loading marker.
                    MEDIA_ID_LOADING
                }
            }
            // A podcast fallback picks its first episode; with no episodes loaded bestMatch stays
            // null and later checks may fill it.
            if (bestMatch == null && query.contains(episodeHandler.title, ignoreCase = true)) {
                bestMatch = episodeHandler.items.firstOrNull()?.let {
                    PlayerManager.mediaIdForEpisode(it)
                }
            }
        }
        // Downloads are tested after podcasts; unlike podcasts, a title hit with no loaded
        // episodes falls through and does not wait for loading.
        downloadedEpisodesHandler?.let {
            if (it.title.contains(query, ignoreCase = true)) {
                val episode = it.items.firstOrNull()
                if (episode != null) return PlayerManager.mediaIdForEpisode(episode)
            }
            if (bestMatch == null && query.contains(it.title, ignoreCase = true)) {
                bestMatch = it.items.firstOrNull()?.let {
                    PlayerManager.mediaIdForEpisode(it)
                }
            }
        }

        // Check Episode titles
        episodeHandlerMap.forEach { _, episodeHandler ->
            episodeHandler.items.forEach {
                // These forEach calls are inline, so each return here exits searchForTitle itself,
                // not just the loop.
                if (it.title.contains(query, ignoreCase = true)) {
                    return PlayerManager.mediaIdForEpisode(it)
                }
                if (bestMatch == null && query.contains(it.title, ignoreCase = true)) {
                    bestMatch = PlayerManager.mediaIdForEpisode(it)
                }
            }
        }
        // Downloaded episode titles come last, so a streamed episode with the same title is chosen
        // first.
        downloadedEpisodesHandler?.items?.forEach {
            if (it.title.contains(query, ignoreCase = true)) {
                return PlayerManager.mediaIdForEpisode(it)
            }
            if (bestMatch == null && query.contains(it.title, ignoreCase = true)) {
                bestMatch = PlayerManager.mediaIdForEpisode(it)
            }
        }

        // Null when nothing matched in either direction; playFromSearch then reports an error.
        return bestMatch
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): MediaBrowserServiceCompat.BrowserRoot {
        // Every client gets the same root, whatever its package, uid or hints.
        return browserRoot
    }

    /**
     * Its id "thebull.root" is the one that onLoadChildren answers with rootChildren.
     */
    private val browserRoot = MediaBrowserServiceCompat.BrowserRoot(
        "thebull.root",
        null
    )

    /**
     * Builds the podcast list and creates one EpisodeHandler per podcast and one for downloads, so
     * episode lists load before a client opens them.
     */
    inner class PodcastHandler {
        var downloadItem: MediaBrowserCompat.MediaItem? = null
        var mediaItems: List<MediaBrowserCompat.MediaItem>? = null
        private var result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>? =
            null

        init {
            // Observe podcast changes and update items accordingly
            serviceScope.launch {
                // On every emission, handlers are created only for ids not yet in the map;
                // existing handlers are kept, and none are removed when a podcast disappears.
                podcastRepository.podcasts.collect { podcasts ->
                    podcasts.forEach { podcast ->
                        if (!episodeHandlerMap.containsKey(podcast.id)) {
                            // Creating the handler starts its episode fetch and its observers at
                            // once, not when the podcast is first browsed.
                            episodeHandlerMap.put(
                                podcast.id,
                                EpisodeHandler(
                                    podcast.id,
                                    podcast.title.toString(),
                                    podcastRepository.fetchEpisodes(podcast),
                                )
                            )
                        }
                    }
                    // The list is rebuilt in repository order on every emission, then update
                    // answers any waiting request.
                    mediaItems = podcasts.map { mediaItemForPodcast(it) }
                    update()
                }
            }
            // Observed with the service as lifecycle owner, so the observer is removed when the
            // service is destroyed.
            podcastRepository.isDownloadsAvailable.observe(
                this@HubbardMediaBrowserService
            ) { available ->
                if (available == true) {
                    // The downloads handler is created once; if downloads become unavailable later
                    // it stays in place and only the browse item is removed.
                    if (downloadedEpisodesHandler == null) {
                        downloadedEpisodesHandler = EpisodeHandler(
                            -1,
                            downloadsPodcast.title.toString(),
                            podcastRepository.fetchDownloadedEpisodes(),
                        )
                    }
                    // The downloads entry uses the injected downloadsPodcast, so it opens through
                    // the -1 podcast id.
                    downloadItem = mediaItemForPodcast(downloadsPodcast)
                } else {
                    downloadItem = null
                }
                update()
            }
        }

        // Replies at once when the podcast list is known, with the downloads entry appended last;
        // otherwise parks the request for update().
        fun load(result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
            val children = mediaItems
            if (children != null) {
                children.toMutableList()
                    .also {
                        downloadItem?.let { item ->
                            it += item
                        }
                    }.let {
                        result.sendResult(it)
                    }
            } else {
                // Only one parked request is kept; a second request before data arrives replaces
                // the first.
                result.detach()
                this.result = result
            }
        }

        fun update() {
            // Sends whatever is known so far (podcasts, or an empty list, plus downloads), so
            // whichever source reports first answers the parked request.
            result?.let {
                (mediaItems?.toMutableList() ?: mutableListOf())
                    .also {
                        downloadItem?.let { item ->
                            it += item
                        }
                    }.let { children ->
                        it.sendResult(children)
                    }
                result = null
            }
        }
    }

    /**
     * Holds one podcast's episodes (or downloads, id -1) from a paged LiveData source and answers
     * that podcast's browse requests, waiting until the status is Success and the list is
     * non-empty or the empty timeout has passed.
     */
    inner class EpisodeHandler(
        private val podcastId: Int,
        val title: String,
        liveStatus: LiveStatus<PagedList<PodcastEpisode>>
    ) {
        /**
         * Kept as a copy of the paged snapshot, so search and playback read a plain list that
         * changes only when the observer replaces it.
         */
        private val _items = mutableListOf<PodcastEpisode>()
        val items: List<PodcastEpisode> get() = _items
        var mediaItems: List<MediaBrowserCompat.MediaItem>? = null
        var status: Status? = null
        var result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>? = null
        /**
         * Timer that delays reporting an empty list; it is cancelled whenever new data arrives.
         */
        var emptyJob: Job? = null
        /**
         * Set after the first empty timeout; from then on empty lists are published at once, with
         * no further wait.
         */
        var emptyOnce: Boolean = false

        init {
            // Status and data arrive separately, so each observer calls update(), which checks
            // both.
            liveStatus.status.observe(
                this@HubbardMediaBrowserService
            ) {
                status = it
                update()
            }
            liveStatus.data.observe(
                this@HubbardMediaBrowserService
            ) { pagedList ->
                _items.clear()
                // snapshot() copies only the pages loaded so far, so items may be a prefix of the
                // full episode list.
                _items.addAll(pagedList.snapshot())
                // A new list always cancels an old timer, so one that fills within 5000 ms is
                // never reported as empty.
                emptyJob?.cancel()
                // The first empty list starts a 5000 ms wait that then sets emptyOnce; a non-empty
                // list, or an empty one after that, goes straight to update().
                if (_items.isEmpty() && !emptyOnce) {
                    // Give an empty list some time to fill before reporting it
                    emptyJob = serviceScope.launch {
                        delay(EMPTY_TIMEOUT)
                        emptyOnce = true
                        update()
                    }
                } else {
                    update()
                }
            }
        }

        fun load(result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
            val children = mediaItems
            if (children != null) {
                result.sendResult(children.toMutableList())
            } else {
                result.detach()
                this.result = result
            }
        }

        fun update() {
            // Publishes only on Success and either items or an expired empty wait, e.g. a Success
            // with zero items sends nothing until the timer fires.
            if (status == Status.Success && (_items.isNotEmpty() || emptyOnce)) {
                _items.map { mediaItemForEpisode(it) }
                    .also {
                        mediaItems = it
                        result?.sendResult(it.toMutableList())
                        result = null
                    }
                // Completes a voice search that returned the loading marker for this podcast, then
                // clears the marker so playback starts only once.
                if (playFirstEpisodeOnLoad == podcastId) {
                    playFirstEpisodeOnLoad = 0
                    _items.firstOrNull()?.let { episode ->
                        playerManager.playEpisode(
                            episode,
                            PlayStopSource.ANDROID_AUTO,
                            _items,
                        )
                    }
                }
            }
        }
    }

    /**
     * Null until downloads are first reported available; podcast id -1 maps to it everywhere ids
     * are parsed.
     */
    private var downloadedEpisodesHandler: EpisodeHandler? = null

    /**
     * Keyed by podcast id and filled only by PodcastHandler; read by browsing, playback and
     * search.
     */
    private val episodeHandlerMap: SparseArrayCompat<EpisodeHandler> = SparseArrayCompat()
}
