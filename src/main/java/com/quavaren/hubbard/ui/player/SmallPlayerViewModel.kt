package com.quavaren.hubbard.ui.player

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the small player screen, which is not part of this code yet.
 */
class SmallPlayerViewModel @Inject constructor() : ViewModel()
