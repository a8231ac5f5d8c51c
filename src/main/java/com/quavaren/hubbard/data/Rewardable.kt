package com.quavaren.hubbard.data

import com.quavaren.hubbard.data.hll.Reward

/**
 * What the reward lists show of an entry.
 */
interface Rewardable {
    val title: String
    val type: Reward.RewardType
    val photo: String
    val featured: Boolean
    /**
     * The only optional member here; every other one must be given.
     */
    val subtitle: String?
    val isTimeBased: Boolean
}
