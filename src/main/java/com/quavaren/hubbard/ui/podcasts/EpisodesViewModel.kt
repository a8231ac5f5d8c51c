package com.quavaren.hubbard.ui.podcasts

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the episodes screen, which is not part of this code yet.
 */
class EpisodesViewModel @Inject constructor() : ViewModel()
