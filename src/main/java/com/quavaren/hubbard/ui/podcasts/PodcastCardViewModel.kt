package com.quavaren.hubbard.ui.podcasts

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the podcast card screen, which is not part of this code yet.
 */
class PodcastCardViewModel @Inject constructor() : ViewModel()
