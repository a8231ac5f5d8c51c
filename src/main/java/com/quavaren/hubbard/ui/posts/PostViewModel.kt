package com.quavaren.hubbard.ui.posts

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the post screen, which is not part of this code yet.
 */
class PostViewModel @Inject constructor() : ViewModel()
