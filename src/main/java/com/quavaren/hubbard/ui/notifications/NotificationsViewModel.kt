/*
 * Holds the notification list for the screen, which HllService supplies one page at a time, and a
 * flag for whether another page exists. Building the model resumes the player and loads page 1.
 * Load-more asks for the page after the last one loaded, and mark-all-read reloads pages 1 through
 * the last loaded page. loadPages keeps the rows before its first page and appends each page it
 * fetches. It sets the list only when every page in its range loads. The pages counter and both
 * LiveData values are shared by these paths.
 */
package com.quavaren.hubbard.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.hll.Notification
import com.quavaren.hubbard.manager.PlayerManager
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.services.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The notifications from the API, a page at a time.
 */
class NotificationsViewModel @Inject constructor(
    appConfigRepository: AppConfigRepository,
    private val hllService: HllService,
    private val playerManager: PlayerManager,
) : ViewModel() {

    /**
     * This is null whenever the settings flow emits anything other than a success.
     */
    val highlightColor: LiveData<Int?> = appConfigRepository.getApiSettingsFlow().map {
        (it as? NetworkResponse.Success<ApiSettings>)?.data?.highlightColor
    }.asLiveData()

    private val _notifications = MutableLiveData<List<Notification>>(emptyList())
    val notifications: LiveData<List<Notification>> get() = _notifications

    private val _isLoadMoreAvailable = MutableLiveData(false)
    val isLoadMoreAvailable: LiveData<Boolean> get() = _isLoadMoreAvailable

    /**
     * The number of the last page loaded, which stays 0 until the first page succeeds.
     */
    private var pages = 0

    init {
        playerManager.onResume(viewModelScope)
        loadPages(1)
    }

    /**
     * Loads the pages from the given one up to the last one loaded, replacing what they held.
     */
    private fun loadPages(from: Int, to: Int = from) {
        viewModelScope.launch {
            // With from = 3 this keeps the first (3 - 1) * 10 = 20 rows, which are pages 1 and 2;
            // with from = 1 it keeps none.
            val loaded = _notifications.value.orEmpty().take((from - 1) * PAGE_SIZE).toMutableList()
            for (page in from..to) {
                // A non-success response ends the whole coroutine. Pages fetched before it have
                // already moved pages and the flag, but the list keeps its previous value.
                val response = (hllService.getNotifications(page) as? NetworkResponse.Success)?.data ?: return@launch
                loaded += response.response
                pages = page
                // When a range spans several pages, the hasMore of the last page fetched wins.
                _isLoadMoreAvailable.value = response.hasMore
            }
            _notifications.value = loaded
        }
    }

    fun onLoadMoreClick() {
        // After pages 1 and 2 have loaded, this fetches page 3 on top of the first 20 rows.
        loadPages(pages + 1)
    }

    fun onMarkAllReadClick() {
        viewModelScope.launch {
            // If pages is still 0, the range 1..0 is empty and the list is set to an empty list.
            if (hllService.markAllNotificationsRead() is NetworkResponse.Success) loadPages(1, pages)
        }
    }

    /**
     * An audio notification plays.
     */
    fun onMoreButtonClick(notification: Notification?) {
        // A notification without an audio URL does nothing here.
        if (notification?.audioUrl != null) playerManager.playNotification(notification)
    }

    override fun onCleared() {
        playerManager.onPause()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
