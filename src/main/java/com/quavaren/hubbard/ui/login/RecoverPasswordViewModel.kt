package com.quavaren.hubbard.ui.login

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the recover password screen, which is not part of this code yet.
 */
class RecoverPasswordViewModel @Inject constructor() : ViewModel()
