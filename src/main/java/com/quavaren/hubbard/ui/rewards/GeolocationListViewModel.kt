package com.quavaren.hubbard.ui.rewards

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the geolocation list screen, which is not part of this code yet.
 */
class GeolocationListViewModel @Inject constructor() : ViewModel()
