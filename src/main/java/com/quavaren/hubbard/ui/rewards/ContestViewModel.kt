package com.quavaren.hubbard.ui.rewards

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the contest screen, which is not part of this code yet.
 */
class ContestViewModel @Inject constructor() : ViewModel()
