package com.quavaren.hubbard.ui.feedback

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the poll result screen, which is not part of this code yet.
 */
class PollResultViewModel @Inject constructor() : ViewModel()
