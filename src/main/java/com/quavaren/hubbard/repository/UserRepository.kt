/*
 * Restores the user from a session token read from private shared preferences at construction.
 * With no token the state is Success(null) at once, which means signed out. With a token it stays
 * Loading until a launched call fetches the user and, only then, the liked track ids. Each like or
 * unlike changes the local set only after the API accepts it.
 */
package com.quavaren.hubbard.repository

import android.content.Context
import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.data.hll.User
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The signed-in user, restored at start from the stored session token (none stored: signed out),
 * and the tracks that user likes.
 */
@Singleton
class UserRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val hllService: HllService,
    @Named("ApplicationScope") applicationScope: CoroutineScope,
) {
    /**
     * Read only here, so a token stored later is not seen by this instance.
     */
    private val token: String? = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_SESSION_TOKEN, null)

    /**
     * The Authorization header of the signed-in user's calls.
     */
    val authorization: String get() = "Bearer ${token.orEmpty()}"

    private val userState = MutableStateFlow<Resource<User?>>(if (token == null) Resource.Success(null) else Resource.Loading)
    private val likedTracks = MutableStateFlow<Set<String>>(emptySet())

    init {
        if (token != null) {
            applicationScope.launch {
                // Any failure, including an error answer to the stored token, ends as
                // Success(null), the same as signed out.
                val user = (hllService.getUser(authorization) as? NetworkResponse.Success)?.data
                // Likes are fetched only for a user that was found; if the likes call fails, the
                // set stays empty.
                if (user != null) {
                    (hllService.getLikes(authorization) as? NetworkResponse.Success)?.let { likedTracks.value = it.data.toSet() }
                }
                // Set after the likes load, so when Success(user) arrives, likedTracks already
                // holds whatever that load returned.
                userState.value = Resource.Success(user)
            }
        }
    }

    fun getUserState(): StateFlow<Resource<User?>> = userState.asStateFlow()

    /**
     * Emits again on each change to the set, for example after likeTrack succeeds.
     */
    fun isLikedTrack(song: TimelineSong): Flow<Boolean> = likedTracks.map { song.trackId in it }

    suspend fun likeTrack(song: TimelineSong) {
        // The id list the API returns is ignored and the set just gains this one id. On failure
        // nothing changes and no error is reported.
        if (hllService.likeTrack(authorization, song.trackId) is NetworkResponse.Success) likedTracks.update { it + song.trackId }
    }

    suspend fun unlikeTrack(song: TimelineSong) {
        if (hllService.unlikeTrack(authorization, song.trackId) is NetworkResponse.Success) likedTracks.update { it - song.trackId }
    }

    companion object {
        private const val PREFERENCES = "user"
        const val KEY_SESSION_TOKEN = "session_token"
    }
}
