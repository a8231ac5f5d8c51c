/*
 * Declares the HLL API as Retrofit suspend calls that each return a NetworkResponse, which works
 * through NetworkResponseCallAdapterFactory. Request and response bodies are Moshi classes. Paged
 * calls take a page number starting at 1, and user calls take the Authorization header that
 * UserRepository builds. Timeline calls take an optional stream id as a query parameter.
 */
package com.quavaren.hubbard.services

import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.api.EpisodeItem
import com.quavaren.hubbard.data.api.PodcastData
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.hll.NotificationsResponse
import com.quavaren.hubbard.data.hll.Reward
import com.quavaren.hubbard.data.hll.SmackTheTrackResponse
import com.quavaren.hubbard.data.hll.User
import com.quavaren.hubbard.data.hll.Show
import com.quavaren.hubbard.data.hll.ShowsResponseWrapper
import com.quavaren.hubbard.data.hll.TimelineResponseWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The HLL API. A call without a stream id is about the main stream.
 */
interface HllService {
    /**
     * Public call with no Authorization header.
     */
    @GET("api/config")
    suspend fun getAppConfig(): NetworkResponse<AppConfig>

    @GET("api/settings")
    suspend fun getApiSettings(): NetworkResponse<ApiSettings>

    /**
     * When id is null Retrofit leaves the query out, which asks about the main stream.
     */
    @GET("api/timeline")
    suspend fun getTimelineSongs(@Query("id") id: String? = null): NetworkResponse<TimelineResponseWrapper>

    /**
     * The songs played before the one with parameters.id.
     */
    @POST("api/timeline/more")
    suspend fun getMoreSongs(@Body parameters: MoreSongsParameters, @Query("id") id: String?): NetworkResponse<TimelineResponseWrapper>

    /**
     * The first shows of the timeline; getMoreShows continues from any show in them.
     */
    @GET("api/shows")
    suspend fun getTimelineShows(): NetworkResponse<ShowsResponseWrapper>

    /**
     * The shows after request.show.
     */
    @POST("api/shows/more")
    suspend fun getMoreShows(@Body request: GetMoreShowsRequest): NetworkResponse<ShowsResponseWrapper>

    /**
     * PodcastRepository reads the objects list from the PodcastData this returns.
     */
    @GET("api/podcasts")
    suspend fun getPodcasts(): NetworkResponse<PodcastData>

    /**
     * Page 1, 2, ... of a podcast's episodes, newest first.
     */
    @GET("api/podcasts/{id}/episodes")
    suspend fun getEpisodes(@Path("id") podcastId: Int, @Query("page") page: Int): NetworkResponse<List<EpisodeItem>>

    /**
     * Page 1, 2, ... of the user's downloaded episodes.
     */
    @GET("api/downloads")
    suspend fun getDownloads(@Query("page") page: Int): NetworkResponse<List<EpisodeItem>>

    /**
     * Public call; RewardRepository makes it when built and on each reload.
     */
    @GET("api/rewards")
    suspend fun getRewards(): NetworkResponse<List<Reward>>

    /**
     * Enters the song for the smack-the-track rewards it is eligible for.
     */
    @POST("api/rewards/smack-the-track")
    suspend fun checkSmackTheTrack(@Header("Authorization") authorization: String, @Body parameters: SmackTheTrackParameters): NetworkResponse<SmackTheTrackResponse>

    /**
     * UserRepository calls this at start with the stored token and treats any error answer as
     * signed out.
     */
    @GET("api/user")
    suspend fun getUser(@Header("Authorization") authorization: String): NetworkResponse<User>

    /**
     * The track ids the user likes.
     */
    @GET("api/user/likes")
    suspend fun getLikes(@Header("Authorization") authorization: String): NetworkResponse<List<String>>

    /**
     * Answers a list of ids, which UserRepository ignores; on Success it adds just this one id to
     * its own set.
     */
    @POST("api/user/likes/{trackId}")
    suspend fun likeTrack(@Header("Authorization") authorization: String, @Path("trackId") trackId: String): NetworkResponse<List<String>>

    /**
     * Mirrors likeTrack: on Success UserRepository removes the one id and ignores the returned
     * list.
     */
    @DELETE("api/user/likes/{trackId}")
    suspend fun unlikeTrack(@Header("Authorization") authorization: String, @Path("trackId") trackId: String): NetworkResponse<List<String>>

    /**
     * Page 1, 2, ... of the notifications, newest first.
     */
    @GET("api/notifications")
    suspend fun getNotifications(@Query("page") page: Int): NetworkResponse<NotificationsResponse>

    /**
     * Takes no page or header and answers a map from strings to counts.
     */
    @POST("api/notifications/read")
    suspend fun markAllNotificationsRead(): NetworkResponse<Map<String, Int>>

    /**
     * The polls open now.
     */
    @GET("api/polls/live")
    suspend fun getLivePolls(): NetworkResponse<List<Any>>

    /**
     * Sent as a JSON object holding only the id of the song to read back from.
     */
    @JsonClass(generateAdapter = true)
    data class MoreSongsParameters(val id: Int)

    /**
     * The whole Show is sent in the body, serialized by its own adapter.
     */
    @JsonClass(generateAdapter = true)
    data class GetMoreShowsRequest(val show: Show)

    /**
     * trackId is written to JSON as "track_id" and id as "id".
     */
    @JsonClass(generateAdapter = true)
    data class SmackTheTrackParameters(@Json(name = "track_id") val trackId: String, val id: Int)
}
