package com.quavaren.hubbard.repository

/**
 * A value as a repository holds it.
 */
sealed class Resource<out T> {
    /**
     * data may be null, as for a signed-out user.
     */
    data class Success<out T>(val data: T) : Resource<T>()

    /**
     * Carries no value while the load runs.
     */
    object Loading : Resource<Nothing>()
}
