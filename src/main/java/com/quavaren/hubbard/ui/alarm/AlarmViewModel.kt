package com.quavaren.hubbard.ui.alarm

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the alarm screen, which is not part of this code yet.
 */
class AlarmViewModel @Inject constructor() : ViewModel()
