package com.quavaren.hubbard.ui.podcasts

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the podcasts screen, which is not part of this code yet.
 */
class PodcastsViewModel @Inject constructor() : ViewModel()
