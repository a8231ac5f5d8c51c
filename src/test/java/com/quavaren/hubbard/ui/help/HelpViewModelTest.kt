/*
 * Checks the help screen's view model: station name, highlight colour and menu from config and
 * settings, form validation and the message it sends, prefill from a signed-in user, and taps on
 * menu rows. Each view model comes from the app's factory and shares one NavigationViewModel.
 * Clicks are checked through that view model's currentDestination.
 */
package com.quavaren.hubbard.ui.help

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.databinding.ItemHelpInAppBinding
import com.quavaren.hubbard.databinding.ItemHelpUrlBinding
import com.quavaren.hubbard.observed
import com.quavaren.hubbard.repository.UserRepository
import com.quavaren.hubbard.ui.help.HelpViewModel.HelpError
import com.quavaren.hubbard.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpViewModelTest {
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to """{"hll-station-name": "KPNW", "hll-cue-delay-time": "1", "hll-pusher-channels": "kpnw"}""",
            "settings.json" to """{"highlight_color": "#112233", "menus": {"help": [
                {"menu_item_type": "url", "menu_item_label": "Website", "menu_item_url": "https://kpnw.example/help"},
                {"menu_item_type": "in_app", "menu_item_label": "Rewards", "menu_item_in_app_screen": "rewards", "menu_item_application_id": "3"},
                {"menu_item_type": "in_app", "menu_item_label": "Weather", "menu_item_in_app_screen": "weather"}]}}""",
            "songs/main.json" to "[]",
            "users.json" to """{"t1": {"first_name": "Ann", "last_name": "Lee", "email": "ann@example.com"}}""",
        )
    )

    private val navigation = NavigationViewModel()

    /**
     * Makes a new view model on each call and attaches the shared navigation, so destinations
     * chosen by row clicks land there.
     */
    private fun viewModel() = standIns.app.component.viewModelFactory().create(HelpViewModel::class.java).also { it.navigationViewModel = navigation }

    @Test
    fun stationColourAndMenuComeFromConfigAndSettings() {
        val viewModel = viewModel()
        val stationName = viewModel.stationName.observed()
        val highlightColor = viewModel.highlightColor.observed()
        val menuItems = viewModel.menuItems.observed()
        waitUntil { stationName.value != null && highlightColor.value != null && menuItems.value != null }
        assertEquals("KPNW", stationName.value)
        // "#112233" has no alpha and becomes an opaque ARGB int.
        assertEquals(0xFF112233.toInt(), highlightColor.value)
        assertEquals(listOf("Website", "Rewards", "Weather"), menuItems.value!!.map { it.label })
    }

    @Test
    fun theFormAnswersEachErrorAndSendsOneMessage() {
        val viewModel = viewModel()
        val errors = mutableListOf<Set<HelpError>>()
        val messages = mutableListOf<HelpViewModel.HelpMessage>()
        // The collectors start before any submit, so each emitted error set and message is kept in
        // order.
        CoroutineScope(Dispatchers.Main).launch { viewModel.errors.collect { errors += it } }
        CoroutineScope(Dispatchers.Main).launch { viewModel.sendMessage.collect { messages += it } }

        viewModel.onSubmitClick()
        waitUntil { errors.size == 1 }
        // An empty form reports all four empty fields in one set.
        assertEquals(setOf(HelpError.EMPTY_FIRST_NAME, HelpError.EMPTY_LAST_NAME, HelpError.EMPTY_EMAIL_ADDRESS, HelpError.EMPTY_MESSAGE), errors[0])

        viewModel.firstName.value = "Bo"
        viewModel.lastName.value = "Ray"
        viewModel.email.value = "bo@"
        viewModel.message.value = "Hi"
        viewModel.onSubmitClick()
        waitUntil { errors.size == 2 }
        // With every field filled, "bo@" leaves only the bad-address error.
        assertEquals(setOf(HelpError.BAD_EMAIL_ADDRESS), errors[1])

        viewModel.email.value = "bo@example.com"
        viewModel.onSubmitClick()
        waitUntil { messages.size == 1 }
        // A valid form still emits an error set, empty, as the third one.
        assertEquals(emptySet<HelpError>(), errors[2])
        // The message goes to the help address. The subject joins the names with the address in
        // brackets, and the body gets a blank line plus the app name and version appended.
        assertEquals(HelpViewModel.HelpMessage("help@example.com", "Bo Ray (bo@example.com)", "Hi\n\nHubbard Radio 1.0 (1)"), messages.single())
    }

    @Test
    fun theSignedInUsersNamesPrefillTheForm() {
        // commit writes at once, so the session token "t1" is in place before the first view model
        // looks it up. In users.json, "t1" maps to Ann Lee.
        standIns.app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString(UserRepository.KEY_SESSION_TOKEN, "t1").commit()
        // The form is filled from the user the repository holds when the view model is made.
        waitUntil { viewModel().firstName.value != null }
        // A fresh view model made after the user has loaded gets all three fields.
        val viewModel = viewModel()
        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(viewModel.firstName.value, viewModel.lastName.value, viewModel.email.value))
    }

    @Test
    fun menuRowsOpenTheirDestinations() {
        val viewModel = viewModel()
        val menuItems = viewModel.menuItems.observed()
        waitUntil { menuItems.value != null }
        // The destructuring relies on the three menu entries from settings.json, in order.
        val (website, rewards, weather) = menuItems.value!!
        val inflater = LayoutInflater.from(standIns.app)

        val url = ItemHelpUrlBinding.inflate(inflater).apply { item = website; this.viewModel = viewModel; executePendingBindings() }
        assertEquals("Website", url.textHelpItemUrl.text.toString())
        url.root.performClick()
        // A url item opens its link as an external destination.
        assertEquals(Destination.External(Uri.parse("https://kpnw.example/help")), navigation.currentDestination.value)

        val inApp = ItemHelpInAppBinding.inflate(inflater).apply { item = rewards; this.viewModel = viewModel; executePendingBindings() }
        assertEquals("Rewards", inApp.textHelpItemInApp.text.toString())
        inApp.root.performClick()
        // An in_app item for rewards uses its application id, 3, as the reward to open.
        assertEquals(Destination.Reward(3), navigation.currentDestination.value)

        val unknown = ItemHelpInAppBinding.inflate(inflater).apply { item = weather; this.viewModel = viewModel; executePendingBindings() }
        // An in-app screen with no known destination hides its icon.
        assertEquals(View.GONE, unknown.imageHelpItemInApp.visibility)
        unknown.root.performClick()
        // Its click changes nothing, so the destination left by the rewards row remains.
        assertEquals(Destination.Reward(3), navigation.currentDestination.value)
    }
}
