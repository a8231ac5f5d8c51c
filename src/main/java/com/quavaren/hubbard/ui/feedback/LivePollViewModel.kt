package com.quavaren.hubbard.ui.feedback

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the live poll screen, which is not part of this code yet.
 */
class LivePollViewModel @Inject constructor() : ViewModel()
