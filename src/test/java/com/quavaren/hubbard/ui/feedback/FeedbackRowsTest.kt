package com.quavaren.hubbard.ui.feedback

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.R
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.databinding.ItemFeedbackLivePollsBinding
import com.quavaren.hubbard.databinding.ItemFeedbackSocialLinksBinding
import com.quavaren.hubbard.databinding.ItemOptInBinding
import com.quavaren.hubbard.observed
import com.quavaren.hubbard.ui.register.RegisterViewModel
import com.quavaren.hubbard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackRowsTest {
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to """{"hll-station-name": "KPNW", "hll-cue-delay-time": "1"}""",
            "settings.json" to """{"highlight_color": "#112233",
                "social_links": {"facebook": "https://facebook.example/kpnw", "youtube": "https://youtube.example/kpnw"}}""",
            "live-polls.json" to """[{"id": 1}, {"id": 2}]""",
        )
    )

    /**
     * Each use wraps the application in the app theme, since these rows are inflated outside any
     * activity.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(standIns.app, R.style.Theme_Hubbard))
    private val navigation = NavigationViewModel()
    /**
     * Held at RESUMED so that LiveData bound to the rows delivers values without an activity.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun <T : androidx.lifecycle.ViewModel> viewModel(type: Class<T>) = standIns.app.component.viewModelFactory().create(type)

    /**
     * Each call makes a new view model, so the count is reloaded from the current live-polls.json.
     * The row is bound only after the count has arrived.
     */
    private fun livePollsRow(): ItemFeedbackLivePollsBinding {
        val viewModel = viewModel(FeedbackViewModel::class.java)
        val count = viewModel.livePollsCount.observed()
        waitUntil { count.value != null }
        return ItemFeedbackLivePollsBinding.inflate(inflater).apply {
            lifecycleOwner = owner
            item = "Live polls"
            this.viewModel = viewModel
            executePendingBindings()
        }
    }

    @Test
    fun livePollsRowShowsItsLabelAndACountAboveZero() {
        val row = livePollsRow()
        assertEquals("Live polls", row.textFeedbackLivePolls.text.toString())
        // Two polls in the file give the count "2", which is shown because it is above zero.
        assertEquals("2" to View.VISIBLE, row.textFeebackLivePollsCount.text.toString() to row.textFeebackLivePollsCount.visibility)

        // An empty list makes the count zero, and the new row hides it.
        standIns.write("live-polls.json", "[]")
        assertEquals(View.GONE, livePollsRow().textFeebackLivePollsCount.visibility)
    }

    @Test
    fun socialLinksShowTheStationsPagesAndOpenThem() {
        val viewModel = viewModel(FeedbackViewModel::class.java).also { it.navigationViewModel = navigation }
        val row = ItemFeedbackSocialLinksBinding.inflate(inflater).apply { lifecycleOwner = owner; item = viewModel }
        // Settings load asynchronously, so the bindings are re-executed on each step until the
        // Facebook button appears.
        waitUntil { row.executePendingBindings(); row.buttonMenuSocialFacebook.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.buttonMenuSocialYoutube.visibility)
        // Twitter has no link in settings.json and stays hidden.
        assertEquals(View.GONE, row.buttonMenuSocialTwitter.visibility)
        row.buttonMenuSocialYoutube.performClick()
        // A tap hands the link to the navigation view model as an external destination.
        assertEquals(Destination.External(Uri.parse("https://youtube.example/kpnw")), navigation.currentDestination.value)
    }

    @Test
    fun anOptInRowShowsItsLabelAndDefaultAndRecordsAToggle() {
        val viewModel = viewModel(RegisterViewModel::class.java)
        // The default "on" leaves the switch checked.
        val box = AppConfig.OptInBox("news", "Station news", "on")
        val row = ItemOptInBinding.inflate(inflater).apply { item = box; this.viewModel = viewModel; executePendingBindings() }
        assertEquals("Station news", row.textOptIn.text.toString())
        assertTrue(row.switchOptIn.isChecked)
        row.switchOptIn.performClick()
        // The click unchecks the switch, and the view model records the box as unchecked.
        assertFalse(viewModel.isOptInChecked(box))
    }
}
