package com.quavaren.hubbard.services

/**
 * The outcome of an API call: its data, an error answer of the API (message and HTTP code), no
 * network, or anything else.
 */
sealed class NetworkResponse<out T> {
    data class Success<out T>(val data: T) : NetworkResponse<T>()

    data class ApiError(val message: String?, val code: Int) : NetworkResponse<Nothing>()

    object NetworkError : NetworkResponse<Nothing>()

    object UnknownError : NetworkResponse<Nothing>()

    /**
     * Only Success is transformed. Error cases carry no data and are typed Nothing, so they pass
     * through as any R.
     */
    fun <R> map(transform: (T) -> R): NetworkResponse<R> = when (this) {
        is Success -> Success(transform(data))
        is ApiError -> this
        is NetworkError -> this
        is UnknownError -> this
    }
}
