package com.quavaren.hubbard.repository

import androidx.lifecycle.LiveData

/**
 * Data that loads, with the state of its load.
 */
class LiveStatus<T>(
    val status: LiveData<Status>,
    val data: LiveData<T>,
)
