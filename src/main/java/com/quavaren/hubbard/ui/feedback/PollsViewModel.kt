package com.quavaren.hubbard.ui.feedback

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the polls screen, which is not part of this code yet.
 */
class PollsViewModel @Inject constructor() : ViewModel()
