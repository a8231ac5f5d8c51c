package com.quavaren.hubbard.ui.menu

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the menu screen, which is not part of this code yet.
 */
class MenuViewModel @Inject constructor() : ViewModel()
