/*
 * Serves the podcast list and pages of episodes from HllService, and keeps the last played episode
 * and its list in memory. Both episode lists go through pagedEpisodes. It turns a suspend page
 * loader into a PagedList built by LivePagedListBuilder, paired with a Status LiveData that each
 * page load updates. Downloaded episodes get the podcast id -1 and a file Uri under
 * filesDir/downloads, named by the episode id.
 */
package com.quavaren.hubbard.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.quavaren.hubbard.data.api.EpisodeItem
import com.quavaren.hubbard.data.api.PodcastEpisode
import com.quavaren.hubbard.data.api.PodcastItem
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/**
 * The podcasts and their episodes from the API, a page at a time, the user's downloaded episodes
 * (each in the app's downloads folder), and the episode last played with the list it was played
 * from.
 */
@Singleton
class PodcastRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hllService: HllService,
) {
    /**
     * Held only in memory, so it is null again after the process restarts.
     */
    private var lastPlayedEpisode: PodcastEpisode? = null
    private var lastPlayedEpisodeList: List<PodcastEpisode>? = null

    /**
     * Cold flow: each collector calls getPodcasts again, and on any non-Success response the flow
     * completes without emitting anything.
     */
    val podcasts: Flow<List<PodcastItem>> = flow {
        (hllService.getPodcasts() as? NetworkResponse.Success)?.let { emit(it.data.objects) }
    }

    /**
     * Asks only for page 1 of the downloads. The result is true just when that call succeeds and
     * the page holds at least one item; an error or an empty page gives false.
     */
    val isDownloadsAvailable: LiveData<Boolean> = liveData {
        emit((hllService.getDownloads(1) as? NetworkResponse.Success)?.data?.isNotEmpty() == true)
    }

    /**
     * Each episode keeps the podcast id its item carries, or 0 when it has none, and gets no local
     * Uri.
     */
    fun fetchEpisodes(podcast: PodcastItem): LiveStatus<PagedList<PodcastEpisode>> =
        pagedEpisodes { page -> hllService.getEpisodes(podcast.id, page).map { items -> items.map { it.toPodcastEpisode(it.podcastId ?: 0, null) } } }

    /**
     * Downloaded episodes belong to the downloads pseudo-podcast, so that playing one finds it, and
     * its queue, among the downloads.
     */
    fun fetchDownloadedEpisodes(): LiveStatus<PagedList<PodcastEpisode>> = pagedEpisodes { page ->
        hllService.getDownloads(page).map { items ->
            items.map { it.toPodcastEpisode(DOWNLOADS_PODCAST_ID, Uri.fromFile(File(context.filesDir, "$DOWNLOADS_FOLDER/${it.id}")).toString()) }
        }
    }

    fun getLastPlayedEpisode(): PodcastEpisode? = lastPlayedEpisode

    fun setLastPlayedEpisode(episode: PodcastEpisode?) {
        lastPlayedEpisode = episode
    }

    fun getLastPlayedEpisodeList(): List<PodcastEpisode>? = lastPlayedEpisodeList

    fun setLastPlayedEpisodeList(list: List<PodcastEpisode>?) {
        lastPlayedEpisodeList = list
    }

    /**
     * The podcast id and local Uri come from the caller; artwork and audio urls come from the
     * item's meta.
     */
    private fun EpisodeItem.toPodcastEpisode(podcastId: Int, localUri: String?) = PodcastEpisode(
        id, podcastId, title.toString(), content.toString(), meta.artworkUrl, meta.audioUrl, duration, localUri,
    )

    /**
     * Pages 1, 2, ... of episodes; a page that fails or comes back empty ends the list.
     */
    private fun pagedEpisodes(load: suspend (page: Int) -> NetworkResponse<List<PodcastEpisode>>): LiveStatus<PagedList<PodcastEpisode>> {
        // Starts as Loading. Each page load posts Loading and then Success or Error, so this shows
        // the state of the latest page, not of the whole list.
        val status = MutableLiveData<Status>(Status.Loading)

        // Blocks the paging thread with runBlocking until the response arrives. postValue is used
        // because that thread need not be the main thread. An ApiError keeps its message;
        // NetworkError and UnknownError become an Error with no message. Every failure yields an
        // empty page.
        fun loadPage(page: Int): List<PodcastEpisode> {
            status.postValue(Status.Loading)
            return when (val response = runBlocking { load(page) }) {
                is NetworkResponse.Success -> response.data.also { status.postValue(Status.Success) }
                is NetworkResponse.ApiError -> emptyList<PodcastEpisode>().also { status.postValue(Status.Error(response.message)) }
                else -> emptyList<PodcastEpisode>().also { status.postValue(Status.Error()) }
            }
        }

        val factory = object : DataSource.Factory<Int, PodcastEpisode>() {
            override fun create(): DataSource<Int, PodcastEpisode> = object : PageKeyedDataSource<Int, PodcastEpisode>() {
                override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PodcastEpisode>) {
                    val episodes = loadPage(1)
                    // Page keys run 1, 2, 3 and so on. Page 1 gives 2 as the next key, or null
                    // when it comes back empty. The requested load size is not passed on, so the
                    // API decides how many items a page holds.
                    callback.onResult(episodes, null, if (episodes.isEmpty()) null else 2)
                }

                override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PodcastEpisode>) {
                    val episodes = loadPage(params.key)
                    // Each later load asks for page params.key and passes params.key + 1. For
                    // example, if pages 1 and 2 hold 10 items each and page 3 is empty, loading
                    // stops after page 3.
                    callback.onResult(episodes, if (episodes.isEmpty()) null else params.key + 1)
                }

                // The list only grows forward from page 1, so there is never an earlier page to
                // load.
                override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PodcastEpisode>) {}
            }
        }
        // Every data source the factory creates reports into the same status LiveData.
        return LiveStatus(status, LivePagedListBuilder(factory, PAGE_SIZE).build())
    }

    companion object {
        /**
         * This is the paging library's page size, which sets when the next page is prefetched.
         */
        private const val PAGE_SIZE = 10
        private const val DOWNLOADS_FOLDER = "downloads"
        private const val DOWNLOADS_PODCAST_ID = -1
    }
}
