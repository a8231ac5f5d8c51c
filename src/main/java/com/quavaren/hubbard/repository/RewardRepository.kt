/*
 * Keeps the latest rewards in a StateFlow and derives from it the set of smack-the-track ids. The
 * list is loaded once when the singleton is built and again on each reloadRewards call. Entries
 * are sent with the Authorization header that UserRepository builds.
 */
package com.quavaren.hubbard.repository

import com.quavaren.hubbard.data.hll.Reward
import com.quavaren.hubbard.data.hll.SmackTheTrackResponse
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The rewards from the API, and the signed-in user's smack-the-track entries.
 */
@Singleton
class RewardRepository @Inject constructor(
    private val hllService: HllService,
    private val userRepository: UserRepository,
    @Named("ApplicationScope") private val applicationScope: CoroutineScope,
) {
    /**
     * Empty until the first successful load; a failed load leaves the previous list in place.
     */
    private val rewards = MutableStateFlow<List<Reward>>(emptyList())

    /**
     * The track ids that enter a smack-the-track reward.
     */
    val smackTheTrackIds: Flow<Set<String>> = rewards.map { list ->
        list.filter { it.type == Reward.RewardType.SMACK_THE_TRACK }.flatMap { it.smackTheTrackFields?.trackIdStrings.orEmpty() }.toSet()
    }

    init {
        reloadRewards()
    }

    /**
     * Runs in the application scope, so the load outlives any screen. Overlapping calls race, and
     * the last one to finish sets the list.
     */
    fun reloadRewards() {
        applicationScope.launch {
            (hllService.getRewards() as? NetworkResponse.Success)?.let { rewards.value = it.data }
        }
    }

    /**
     * Returns the response unchanged, so a caller can compare an ApiError code with
     * BUSY_ERROR_CODES.
     */
    suspend fun checkSmackTheTrack(parameters: HllService.SmackTheTrackParameters): NetworkResponse<SmackTheTrackResponse> =
        hllService.checkSmackTheTrack(userRepository.authorization, parameters)

    companion object {
        /**
         * The answers of an API too busy to take the entry now.
         */
        val BUSY_ERROR_CODES: Collection<Int> = setOf(429, 503)
    }
}
