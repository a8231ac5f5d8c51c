/*
 * Backs the help screen. It exposes the station name, highlight colour and menu items from the
 * successful results of the app config and API settings flows, and holds the four contact form
 * fields. Menu clicks become navigation, and a submitted form becomes events on errors and
 * sendMessage. Both event streams are buffered channels read through receiveAsFlow, so each event
 * reaches one collector. The owner must assign navigationViewModel before menu clicks can
 * navigate.
 */
package com.quavaren.hubbard.ui.help

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.api.ApiSettings
import com.quavaren.hubbard.data.api.MenuItem
import com.quavaren.hubbard.data.api.MenuType
import com.quavaren.hubbard.data.api.toAppScreen
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.manager.AnalyticsManager
import com.quavaren.hubbard.repository.AppConfigRepository
import com.quavaren.hubbard.repository.Resource
import com.quavaren.hubbard.repository.UserRepository
import com.quavaren.hubbard.services.NetworkResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HelpViewModel @Inject constructor(
    appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsManager: AnalyticsManager,
    @Named("fullAppVersionString") val versionString: String,
    @Named("helpEmailFormat") val helpEmailFormat: String
) : ViewModel() {
    /**
     * Set from outside after construction; while it is null, menu clicks are still logged but lead
     * nowhere.
     */
    var navigationViewModel: NavigationViewModel? = null

    /**
     * Null whenever the latest result is not a NetworkResponse.Success with data, such as while
     * loading or after a failure.
     */
    val stationName: LiveData<String?> = appConfigRepository.getAppConfig().map { (it as? NetworkResponse.Success<AppConfig>)?.data?.stationName }.asLiveData()
    val highlightColor: LiveData<Int?> = appConfigRepository.getApiSettingsFlow().map {
            (it as? NetworkResponse.Success<ApiSettings>)?.data?.highlightColor
        }.asLiveData()

    val firstName: MutableLiveData<String> = MutableLiveData()
    val lastName: MutableLiveData<String> = MutableLiveData()
    val email: MutableLiveData<String> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()

    /**
     * Reads the user state's value only once, at construction. If it is not a Resource.Success
     * with data, the fields stay null and onSubmitClick treats them as empty strings.
     */
    init {
        (userRepository.getUserState().value as? Resource.Success)?.data?.let { user ->
            firstName.value = user.firstName
            lastName.value = user.lastName
            email.value = user.email
        }
    }

    val menuItems: LiveData<List<MenuItem>?> = appConfigRepository.getApiSettingsFlow().map {
        (it as? NetworkResponse.Success<ApiSettings>)?.data?.menuItems
    }.asLiveData()

    enum class HelpError {
        EMPTY_FIRST_NAME,
        EMPTY_LAST_NAME,
        EMPTY_EMAIL_ADDRESS,
        BAD_EMAIL_ADDRESS,
        EMPTY_MESSAGE
    }

    data class HelpMessage(
        val emailTo: String,
        val emailSubject: String,
        val message: String
    )

    private val errorsChannel = Channel<Set<HelpError>>(Channel.BUFFERED)
    val errors: Flow<Set<HelpError>> = errorsChannel.receiveAsFlow()

    private val sendMessageChannel = Channel<HelpMessage>(Channel.BUFFERED)
    val sendMessage: Flow<HelpMessage> = sendMessageChannel.receiveAsFlow()

    /**
     * Logs any non-null item. It navigates only for IN_APP items whose screen maps to an app
     * screen, or for URL items that have a url. Null items and all other cases do nothing.
     */
    fun onMenuItemClick(menuItem: MenuItem?) {
        menuItem?.let {
            analyticsManager.logHelpLink(it)
        }
        when {
            menuItem?.itemType == MenuType.IN_APP && menuItem.screen != null -> {
                menuItem.screen.toAppScreen()?.let {
                    navigationViewModel?.navigateTo(Destination.fromAppScreen(it, menuItem.id))
                }
            }
            menuItem?.itemType == MenuType.URL && menuItem.url != null -> {
                navigationViewModel?.navigateTo(Destination.External(Uri.parse(menuItem.url)))
            }
            else -> {}
        }
    }

    fun onSubmitClick() {
        // The fields are read here, before the coroutine starts, so later edits do not affect this
        // submission.
        val firstName = firstName.value.orEmpty()
        val lastName = lastName.value.orEmpty()
        val emailAddress = email.value.orEmpty()
        val message = message.value.orEmpty()

        viewModelScope.launch {
            // Validate the form; the message is only sent when nothing is missing or malformed
            val helpErrors = mutableSetOf<HelpError>()
            if (firstName.isBlank()) helpErrors += HelpError.EMPTY_FIRST_NAME
            if (lastName.isBlank()) helpErrors += HelpError.EMPTY_LAST_NAME
            // The pattern check runs only on non-blank input, so EMPTY_EMAIL_ADDRESS and
            // BAD_EMAIL_ADDRESS never appear together.
            if (emailAddress.isBlank()) {
                helpErrors += HelpError.EMPTY_EMAIL_ADDRESS
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                helpErrors += HelpError.BAD_EMAIL_ADDRESS
            }
            if (message.isBlank()) helpErrors += HelpError.EMPTY_MESSAGE
            // An empty set is sent too, which lets a collector clear errors shown for an earlier
            // attempt.
            errorsChannel.send(helpErrors)
            if (helpErrors.isEmpty()) {
                sendMessageChannel.send(
                    HelpMessage(
                        helpEmailFormat,
                        "$firstName $lastName ($emailAddress)",
                        "$message\n\n$versionString"
                    )
                )
            }
        }
    }
}
