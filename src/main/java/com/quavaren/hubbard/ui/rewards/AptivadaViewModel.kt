package com.quavaren.hubbard.ui.rewards

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the aptivada screen, which is not part of this code yet.
 */
class AptivadaViewModel @Inject constructor() : ViewModel()
