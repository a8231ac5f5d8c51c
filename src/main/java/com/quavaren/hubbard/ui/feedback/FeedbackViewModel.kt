/*
 * Maps the app settings to the feedback screen's highlight color and social links, and counts live
 * polls with one call. Both settings values come from a single mapped settings flow. Link taps
 * navigate through navigationViewModel, which the screen sets; until then taps do nothing.
 */
package com.quavaren.hubbard.ui.feedback

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.api.SocialLinks
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * The feedback screen's rows: the live polls and the station's social links.
 */
class FeedbackViewModel @Inject constructor(
    appConfigRepository: AppConfigRepository,
    hllService: HllService,
) : ViewModel() {

    /**
     * Set by the screen after creation; while it is null, link taps are dropped.
     */
    var navigationViewModel: NavigationViewModel? = null

    /**
     * A non-Success settings response maps to null, which makes both the color and the links null.
     */
    private val apiSettings = appConfigRepository.getApiSettingsFlow().map { (it as? NetworkResponse.Success<ApiSettings>)?.data }

    val highlightColor: LiveData<Int?> = apiSettings.map { it?.highlightColor }.asLiveData()

    /**
     * Polls are fetched when this LiveData is first observed. A failed call emits null rather than
     * 0, so the screen can tell a failure from no polls.
     */
    val livePollsCount: LiveData<Int?> = liveData {
        emit((hllService.getLivePolls() as? NetworkResponse.Success)?.data?.size)
    }

    val socialLinks: LiveData<SocialLinks?> = apiSettings.map { it?.socialLinks }.asLiveData()

    /**
     * A null link, or an unset navigationViewModel, does nothing.
     */
    fun onSocialLinkClick(link: String?) {
        link?.let { navigationViewModel?.navigateTo(Destination.External(Uri.parse(it))) }
    }
}
