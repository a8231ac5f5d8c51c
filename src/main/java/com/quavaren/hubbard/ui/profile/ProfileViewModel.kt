package com.quavaren.hubbard.ui.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the profile screen, which is not part of this code yet.
 */
class ProfileViewModel @Inject constructor() : ViewModel()
