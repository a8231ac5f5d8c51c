/*
 * Starts both API loads on the application scope as soon as it is constructed. Each result is kept
 * in its own state flow, where null means the call has not returned. It also records in private
 * preferences whether the manufacturer popup has been dismissed.
 */
package com.quavaren.hubbard.repository

import android.content.Context
import android.os.Build
import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The app config and the API settings, each loaded once from the API; null until it answers.
 */
@Singleton
class AppConfigRepository @Inject constructor(
    @ApplicationContext context: Context,
    hllService: HllService,
    @Named("ApplicationScope") applicationScope: CoroutineScope,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val appConfig = MutableStateFlow<NetworkResponse<AppConfig>?>(null)
    private val apiSettings = MutableStateFlow<NetworkResponse<ApiSettings>?>(null)

    init {
        // Two separate launches let the loads run side by side, and under the supervisor scope one
        // failing does not cancel the other.
        applicationScope.launch { appConfig.value = hllService.getAppConfig() }
        applicationScope.launch { apiSettings.value = hllService.getApiSettings() }
    }

    fun getAppConfig(): StateFlow<NetworkResponse<AppConfig>?> = appConfig.asStateFlow()

    /**
     * Typed as a Flow but backed by the state flow. A new collector gets the current value at
     * once, and equal values are not repeated.
     */
    fun getApiSettingsFlow(): Flow<NetworkResponse<ApiSettings>?> = apiSettings

    /**
     * Whether playing live first shows the popup for Samsung devices: on such a device, until the
     * popup has been dismissed once.
     */
    fun isSamShow(): Boolean =
        Build.MANUFACTURER.equals(SAMSUNG, ignoreCase = true) && !preferences.getBoolean(KEY_SAMSUNG_POPUP_DISMISSED, false)

    fun setSamsungPopupDismissed() {
        // apply writes to disk in the background but updates memory at once, so isSamShow returns
        // false right after this call.
        preferences.edit().putBoolean(KEY_SAMSUNG_POPUP_DISMISSED, true).apply()
    }

    companion object {
        private const val PREFERENCES = "app_config"
        private const val KEY_SAMSUNG_POPUP_DISMISSED = "samsung_popup_dismissed"
        private const val SAMSUNG = "samsung"
    }
}
