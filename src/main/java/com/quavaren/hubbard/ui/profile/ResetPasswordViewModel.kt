package com.quavaren.hubbard.ui.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the reset password screen, which is not part of this code yet.
 */
class ResetPasswordViewModel @Inject constructor() : ViewModel()
