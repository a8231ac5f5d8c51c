package com.quavaren.hubbard.ui.posts

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model of the posts screen, which is not part of this code yet.
 */
class PostsViewModel @Inject constructor() : ViewModel()
