package com.quavaren.hubbard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.databinding.FragmentTimelineCardBinding
import com.quavaren.hubbard.media.HubbardMediaBrowserService
import com.quavaren.hubbard.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The app started as Android starts it, on the sample data of stubs/. Run alone, startsAndShowsTheCard
 * is README's start command: it prints what the card shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPackageManagerWithFlags::class])
class MainActivityTest {
    @get:Rule
    val standIns = StandIns(emptyMap(), dataFolder = File("../stubs/sample-data"))

    private fun start(): FragmentTimelineCardBinding {
        // The services are bound and created before the activity is built.
        standIns.bindMediaService()
        Robolectric.buildService(HubbardMediaBrowserService::class.java, Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)).create().bind()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The card's binding is the first child of the content view; the !! fails the test at once
        // if the layout differs.
        val binding = DataBindingUtil.getBinding<FragmentTimelineCardBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // The wait ends only when the date text, more than one list row and the image have all
        // appeared, so each test acts on a loaded card.
        waitUntil {
            binding.textPlayerCardDate.text.isNotEmpty() && (binding.listPlayerCardRecentlyPlayed.adapter?.itemCount ?: 0) > 1 &&
                binding.imagePlayerCard.drawable != null
        }
        return binding
    }

    /**
     * Renders each attached child, not the whole adapter, as "text1 / text2".
     */
    private fun RecyclerView.rows() = (0 until childCount).map { index ->
        getChildAt(index).findViewById<TextView>(android.R.id.text1)!!.text.toString() + " / " +
            getChildAt(index).findViewById<TextView>(android.R.id.text2)!!.text
    }

    @Test
    fun startsAndShowsTheCard() {
        val binding = start()
        val card = listOf(
            "card title" to binding.textPlayerCardTitle.text,
            "song" to binding.textPlayerCardDate.text,
            "artists" to binding.textPlayerCardEpisode.text,
            "favourites" to binding.textPlayerCardFavoriteCount.text,
            binding.textPlayerCardRecentlyPlayed.text to binding.listPlayerCardRecentlyPlayed.rows().joinToString("; "),
        )
        // Printed before the asserts, so the output shows the card even when an assert fails.
        card.forEach { (label, text) -> println("$label: $text") }
        assertEquals("Now Playing", binding.textPlayerCardTitle.text.toString())
        assertEquals("Open Road", binding.textPlayerCardDate.text.toString())
        assertEquals("Redwood Radio", binding.textPlayerCardEpisode.text.toString())
        assertEquals("36", binding.textPlayerCardFavoriteCount.text.toString())
        assertEquals("Nightjar / Mara Vale", binding.listPlayerCardRecentlyPlayed.rows().first())

        val root = binding.root.rootView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // The path is relative to the working directory, so the target folder must exist.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png")
        val colors = IntArray(screen.width * screen.height).also { screen.getPixels(it, 0, screen.width, 0, 0, screen.width, screen.height) }.toSet()
        // More than 10 distinct colours shows that the screen drew real content rather than a
        // blank fill.
        assertTrue(colors.size > 10)
    }

    @Test
    fun theCardsButtonsReachTheViewModel() {
        val binding = start()
        val viewModel = binding.viewModel!!

        binding.buttonPlayerCardFavorite.performClick()
        // With no session token stored, these clicks show sign-in toasts.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Log in to like tracks" }
        binding.smackPlayerCard.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Log in to Smack the Track" }

        binding.buttonPlayerCardInfo.performClick()
        assertEquals(Destination.Artist("artist12"), viewModel.navigationViewModel!!.currentDestination.value)

        // Music volume is set to 5 before play; the test then waits for the play button to be
        // selected.
        standIns.app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        binding.buttonPlayerCardPlay.performClick()
        waitUntil { binding.buttonPlayerCardPlay.isSelected }
    }

    @Test
    fun theLastRowLoadsTheNextPage() {
        val list = start().listPlayerCardRecentlyPlayed
        // The first page holds 10 rows and the last one is "Load more"; clicking it grows the list
        // to 12.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollToPosition(9)
        waitUntil { list.findViewHolderForAdapterPosition(9) != null }
        val loadMore = list.findViewHolderForAdapterPosition(9)!!.itemView
        assertEquals("Load more", loadMore.findViewById<TextView>(android.R.id.text1)!!.text.toString())
        loadMore.performClick()
        waitUntil { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun smackSuccessOffersToViewTheRewards() {
        // commit writes synchronously, so the token is stored before the activity starts.
        standIns.app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString(UserRepository.KEY_SESSION_TOKEN, "sample").commit()
        val binding = start()
        // The sample user likes the song: once it shows as liked, the user is signed in.
        waitUntil { binding.viewModel!!.smackTheTrackParameters.value != null && binding.buttonPlayerCardFavorite.isSelected }
        binding.smackPlayerCard.performClick()
        val root = binding.root.rootView
        waitUntil { root.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        assertEquals("You entered Smack the Track", root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        root.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // The snackbar action navigates to the first reward.
        assertEquals(Destination.Reward(1), binding.viewModel!!.navigationViewModel!!.currentDestination.value)
    }

    @Test
    fun onASamsungPlayWaitsForThePopupOnce() {
        // The manufacturer is set before start, so the activity sees it from creation.
        ShadowBuild.setManufacturer("samsung")
        val binding = start()
        standIns.app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        binding.buttonPlayerCardPlay.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        // The button stays unselected while the popup shows, so play waits for the popup.
        assertFalse(binding.buttonPlayerCardPlay.isSelected)

        (popup as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the dialog's click handling before the second click.
        shadowOf(Looper.getMainLooper()).idle()
        binding.buttonPlayerCardPlay.performClick()
        waitUntil { binding.buttonPlayerCardPlay.isSelected }
        // The same dialog is still the latest, so the second play opened no new popup.
        assertSame(popup, ShadowDialog.getLatestDialog())
    }
}
