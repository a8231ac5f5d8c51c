/*
 * Publishes an offline flag. It starts from the active network at construction and is then updated
 * by the default-network callback.
 */
package com.quavaren.hubbard.manager

import android.content.Context
import android.net.Network
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the device is online, from the system's network callbacks.
 */
@Singleton
class ConnectivityManager @Inject constructor(
    @ApplicationContext context: Context,
) {
    /**
     * Declared before _isOffline because that initial value calls isNetworkConnected, which reads
     * this field.
     */
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

    private val _isOffline = MutableStateFlow(!isNetworkConnected())
    val isOffline: StateFlow<Boolean> = _isOffline.asStateFlow()

    init {
        connectivityManager.registerDefaultNetworkCallback(object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _isOffline.value = false
            }

            override fun onLost(network: Network) {
                // Losing one network need not mean offline, so the state is re-read rather than
                // set to true.
                _isOffline.value = !isNetworkConnected()
            }
        })
    }

    /**
     * False when there is no active network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
