/*
 * Checks the notification list's row, header and footer bindings against a NotificationsViewModel
 * made by the app factory. The view model is observed until its first page loads. Each test then
 * binds rows to that data and clicks their buttons. Results are read back from the view model's
 * LiveData, polled with waitUntil, and for audio from the media service's controller.
 */
package com.quavaren.hubbard.ui.notifications

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.databinding.ItemNotificationBinding
import com.quavaren.hubbard.databinding.ItemNotificationsFooterBinding
import com.quavaren.hubbard.databinding.ItemNotificationsHeaderBinding
import com.quavaren.hubbard.observed
import com.quavaren.hubbard.waitUntil
import com.quavaren.media.service.MediaService
import com.quavaren.media.service.MediaServiceController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationRowsTest {
    /**
     * Twelve unseen notifications are built from 1..12, each with id nN and text Notice N; the
     * audio and expiry fields are added only when N is 1.
     */
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to """{"hll-station-name": "KPNW", "hll-cue-delay-time": "1"}""",
            "settings.json" to """{"highlight_color": "#112233"}""",
            "songs/main.json" to "[]",
            "notifications.json" to (1..12).joinToString(",", "[", "]") {
                """{"id": "n$it", "text": "Notice $it", "date": "2026-12-12T10:00:00Z", "seen": false, "viewed": false
                ${if (it == 1) ", \"audio_url\": \"http://127.0.0.1:18080/audio/alert.mp3\", \"expires_date\": \"2030-01-01T00:00:00Z\"" else ""}}"""
            },
        )
    )

    private val inflater get() = LayoutInflater.from(standIns.app)
    /**
     * Kept RESUMED so the footer's LiveData bindings deliver values immediately.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Observing notifications starts their loading, and the helper returns only once the first
     * page is non-empty, so tests can index into value.
     */
    private fun viewModel() = standIns.app.component.viewModelFactory().create(NotificationsViewModel::class.java).also { viewModel ->
        viewModel.notifications.observed()
        waitUntil { viewModel.notifications.value!!.isNotEmpty() }
    }

    @Test
    fun aNotificationRowShowsItselfAndPlaysItsAudio() {
        // The bound service is kept so its binder can supply the media token for a controller
        // below.
        val media = standIns.bindMediaService()
        val viewModel = viewModel()
        val row = ItemNotificationBinding.inflate(inflater).apply {
            item = viewModel.notifications.value!![0]
            this.viewModel = viewModel
            executePendingBindings()
        }
        assertEquals("Notice 1", row.textNotificationText.text.toString())
        // The expiry line is formatted from the first notification's expires_date and is shown
        // only because that field exists.
        assertEquals("Expires Jan 1, 2030", row.textNotificationExpires.text.toString())
        assertEquals(View.VISIBLE, row.textNotificationExpires.visibility)
        assertEquals(true, row.textNotificationTime.text.isNotEmpty())
        // A start drawable beside the time marks an unseen notification; after mark-all-read it is
        // gone.
        assertNotNull(row.textNotificationTime.compoundDrawablesRelative[0])

        row.buttonNotification.performClick()
        // A MediaServiceController built from the service's session token reads what is playing;
        // an originalUri equal to the first notification's audio URL shows the click started it.
        val controller = MediaServiceController(standIns.app, (media.onBind(null) as MediaService.LocalBinder).mediaToken)
        waitUntil { controller.originalUri?.toString() == "http://127.0.0.1:18080/audio/alert.mp3" }
    }

    @Test
    fun theHeaderMarksAllReadAndTheFooterLoadsTheNextPage() {
        val viewModel = viewModel()
        val header = ItemNotificationsHeaderBinding.inflate(inflater).apply { item = viewModel; executePendingBindings() }
        header.buttonNotificationsMarkAllRead.performClick()
        // Mark-all-read must set both the seen and the viewed flag on every loaded item.
        waitUntil { viewModel.notifications.value!!.all { it.isSeen && it.isViewed } }
        val row = ItemNotificationBinding.inflate(inflater).apply { item = viewModel.notifications.value!![1]; executePendingBindings() }
        assertNull(row.textNotificationTime.compoundDrawablesRelative[0])

        val footer = ItemNotificationsFooterBinding.inflate(inflater).apply { lifecycleOwner = owner; item = viewModel; executePendingBindings() }
        // The load-more button is visible while more notifications remain past the first page.
        assertEquals(View.VISIBLE, footer.buttonNotificationsLoadMore.visibility)
        footer.buttonNotificationsLoadMore.performClick()
        // Twelve is the whole served set, so nothing remains after this page.
        waitUntil { viewModel.notifications.value!!.size == 12 }
        // The footer's bindings are re-run by hand so its visibility reflects the new count.
        footer.executePendingBindings()
        assertEquals(View.GONE, footer.buttonNotificationsLoadMore.visibility)
    }
}
