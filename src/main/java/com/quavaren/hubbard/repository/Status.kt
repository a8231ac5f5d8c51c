package com.quavaren.hubbard.repository

/**
 * The state of a load.
 */
sealed class Status {
    object Success : Status()

    object Loading : Status()

    /**
     * message is null when the failure carried no API message, as with network or unknown errors.
     */
    class Error(val message: String? = null) : Status()
}
