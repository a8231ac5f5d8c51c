package com.quavaren.hubbard.ui.artist

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the artist screen, which is not part of this code yet.
 */
class ArtistViewModel @Inject constructor() : ViewModel()
