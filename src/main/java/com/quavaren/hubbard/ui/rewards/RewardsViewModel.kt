package com.quavaren.hubbard.ui.rewards

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the rewards screen, which is not part of this code yet.
 */
class RewardsViewModel @Inject constructor() : ViewModel()
