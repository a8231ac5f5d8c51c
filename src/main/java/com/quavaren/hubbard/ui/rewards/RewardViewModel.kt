/*
 * Keeps the choices made on a reward's entry form in two sets of keys, one for the times and one
 * for the extra fields. Checkbox callbacks add a key when checked and remove it when unchecked. It
 * also exposes the highlight colour from the API settings and formats promo times as a short time
 * of day.
 */
package com.quavaren.hubbard.ui.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.hll.Reward
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.services.NetworkResponse
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * A reward's entry: the listen-and-win times and extra fields chosen for it.
 */
class RewardViewModel @Inject constructor(
    appConfigRepository: AppConfigRepository,
) : ViewModel() {

    val highlightColor: LiveData<Int?> = appConfigRepository.getApiSettingsFlow().map {
        (it as? NetworkResponse.Success<ApiSettings>)?.data?.highlightColor
    }.asLiveData()

    /**
     * Because this is a set, checking the same key twice keeps one copy, and unchecking a key that
     * is absent changes nothing.
     */
    private val _entryTimes = mutableSetOf<String>()
    /**
     * This returns the same set object, typed read-only, so holders of it see later changes.
     */
    val entryTimes: Set<String> get() = _entryTimes

    private val _entryExtraFields = mutableSetOf<String>()
    val entryExtraFields: Set<String> get() = _entryExtraFields

    fun onDmrTimeCheckedChanged(key: String, checked: Boolean) {
        if (checked) _entryTimes += key else _entryTimes -= key
    }

    fun onExtraFieldCheckedChanged(item: Reward.ExtraField?, checked: Boolean) {
        // A null item is ignored whatever the value of checked.
        item?.let { if (checked) _entryExtraFields += it.key else _entryExtraFields -= it.key }
    }

    /**
     * The time of day of a promo time.
     */
    fun formatPromoTime(time: Calendar?): String? = time?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it.time) }
}
