package com.quavaren.hubbard.data.hll

/**
 * What a popup shows of a reward.
 */
class RewardPopupData(val reward: Reward)
