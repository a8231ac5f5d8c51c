/*
 * Checks the home screen's row holders and bindings one row at a time, each inflated from the app
 * context rather than shown in a list. Each test builds a binding, binds it through its holder or
 * directly, then runs the main looper or polls with waitUntil until image loads or playback
 * settle. A shared NavigationViewModel records where clicks lead. A LifecycleOwner held in RESUMED
 * lets the rows' LiveData observers receive values at once.
 */
package com.quavaren.hubbard.ui.home

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.R
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.data.api.AdData
import com.quavaren.hubbard.data.api.Drawer
import com.quavaren.hubbard.data.api.PodcastData
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.databinding.ItemHomeAdBinding
import com.quavaren.hubbard.databinding.ItemHomeAlternateStreamBinding
import com.quavaren.hubbard.databinding.ItemHomeHorizontalContainerBinding
import com.quavaren.hubbard.waitUntil
import com.quavaren.hubbard.widget.binding.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeRowsTest {
    /**
     * As a JUnit rule it is set up before each test, and its app is both the context every row is
     * inflated in and the source of the view model factory.
     */
    @get:Rule
    val standIns = StandIns(emptyMap(), dataFolder = File("../stubs/sample-data"))

    private val inflater get() = LayoutInflater.from(standIns.app)
    private val navigation = NavigationViewModel()
    /**
     * Stays RESUMED for the whole test, so LiveData bound with it as owner delivers each value as
     * soon as it is set; a lifecycle below STARTED would hold values back.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Each call creates a fresh HomeViewModel from the app's factory and wires in the shared
     * navigation, so clicks inside rows can be checked through navigation.currentDestination.
     */
    private fun homeViewModel() = standIns.app.component.viewModelFactory().create(HomeViewModel::class.java).also { it.navigationViewModel = navigation }

    /**
     * Reads the pixel at the centre of a bitmap drawable, giving null when the ImageView has no
     * drawable or a non-bitmap one; for a 100 by 100 bitmap it reads pixel (50, 50).
     */
    private val ImageView.color get() = (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun adRowShowsForANewPathHidesOnNoFillAndKeepsItsViewForTheSamePath() {
        val binding = ItemHomeAdBinding.inflate(inflater)
        val holder = AdViewHolder(standIns.app, binding)
        // Binding an ad path the holder has not shown yet makes the container visible at once.
        holder.bind(Drawer.Ad(AdData("/1/home")))
        val adView = binding.containerHomeAd.findViewById<View>(R.id.homeAdView)
        assertEquals(View.VISIBLE, binding.containerHomeAd.visibility)
        // Running the queued main-looper tasks lets the ad request finish; with no fill the holder
        // hides the container.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.containerHomeAd.visibility)

        // Rebinding the same path keeps the existing ad view, so a recycled row does not start a
        // new load. A different path replaces the view, and a child count of 1 shows the old one
        // was removed rather than stacked.
        holder.bind(Drawer.Ad(AdData("/1/home")))
        assertSame(adView, binding.containerHomeAd.findViewById(R.id.homeAdView))
        holder.bind(Drawer.Ad(AdData("/1/other")))
        assertNotSame(adView, binding.containerHomeAd.findViewById(R.id.homeAdView))
        assertEquals(1, binding.containerHomeAd.childCount)
    }

    @Test
    fun alternateStreamRowObservesItsStreamWithArtworkOrFallbacks() {
        // The owner lets the binding's LiveData expressions update without a window.
        val binding = ItemHomeAlternateStreamBinding.inflate(inflater).apply { lifecycleOwner = owner }
        // Laid out as in a list, so that Glide knows the sizes to load for.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.root.layout(0, 0, 400, binding.root.measuredHeight)
        // streamId "two" is set before bind so the holder knows which stream's logo to fall back
        // on.
        val holder = AlternateStreamViewHolder(standIns.app, homeViewModel(), owner, binding).apply { streamId = "two" }
        val info = MutableLiveData<HomeViewModel.NowPlayingInfo>()
        holder.bind(info)
        // bind subscribes to the given LiveData through the owner; hasObservers proves the
        // subscription exists before any value arrives.
        assertTrue(info.hasObservers())

        info.value = HomeViewModel.NowPlayingInfo("Classic 3", "Classic Band 3", "http://127.0.0.1:18080/art/cover1.png")
        // Images load asynchronously, so the test polls until both the art and the background hold
        // a drawable before reading pixels.
        waitUntil { binding.imageAlternateStream.drawable != null && binding.backgroundAlternateStream.drawable != null }
        // Text bindings stay pending until executed, because the row is not attached to a window.
        binding.executePendingBindings()
        assertEquals("Classic 3", binding.textAlternateStreamSongTitle.text.toString())
        assertEquals(Color.rgb(0x6A, 0x1B, 0x9A), binding.imageAlternateStream.color)

        // Without artwork: the default album, and the stream's logo (the sample's cover2) blurred behind.
        info.value = HomeViewModel.NowPlayingInfo("Classic 2", "Classic Band 2", null)
        waitUntil { binding.imageAlternateStream.color == Color.rgb(0x54, 0x6E, 0x7A) && binding.backgroundAlternateStream.color == Color.rgb(0x00, 0x69, 0x5C) }

        // After unBind the holder must stop observing. A new value with different artwork is set,
        // and after two seconds of uptime the image still shows the no-artwork fallback colour.
        holder.unBind()
        info.value = HomeViewModel.NowPlayingInfo("Classic 1", "Classic Band 1", "http://127.0.0.1:18080/art/cover3.png")
        val setAt = SystemClock.uptimeMillis()
        waitUntil { SystemClock.uptimeMillis() - setAt > 2000 }
        assertEquals(Color.rgb(0x54, 0x6E, 0x7A), binding.imageAlternateStream.color)
    }

    @Test
    fun alternateStreamCardPlaysThatStreamAndOpensItsCard() {
        // Playback goes through a bound media service, so play clicks change real playback state.
        standIns.bindMediaService()
        val home = homeViewModel()
        val binding = ItemHomeAlternateStreamBinding.inflate(inflater).apply {
            lifecycleOwner = owner
            viewModel = home
            streamId = "two"
            // playing is the view model's LiveData for this stream, and the play button's selected
            // state follows it.
            playing = home.isPlaying("two")
            executePendingBindings()
        }
        // The first click starts the stream and selection turns on; the second click stops it and
        // selection turns off.
        binding.buttonAlternateStreamPlay.performClick()
        // The row is not in a window, so its bindings run when asked.
        waitUntil { binding.executePendingBindings(); binding.buttonAlternateStreamPlay.isSelected }
        binding.buttonAlternateStreamPlay.performClick()
        waitUntil { binding.executePendingBindings(); !binding.buttonAlternateStreamPlay.isSelected }
        // Clicking the background opens the timeline card of the same streamId.
        binding.backgroundAlternateStream.performClick()
        assertEquals(Destination.Timeline("two"), navigation.currentDestination.value)
    }

    @Test
    fun containerRowShowsItsLabelAndSeeAllOpensTheList() {
        val drawer = Drawer.Podcasts("Shows", PodcastData(emptyList()))
        val binding = ItemHomeHorizontalContainerBinding.inflate(inflater)
        // BaseViewHolder binds a DrawerWrapper, which pairs the drawer with navigation so that See
        // all can push the list destination.
        BaseViewHolder(binding).bind(DrawerWrapper(drawer, navigation))
        assertEquals("Shows", binding.textHomeContainerTitle.text.toString())
        binding.textHomeContainerSeeAll.performClick()
        // Destinations are compared by equality, so the list destination must carry this same
        // drawer.
        assertEquals(Destination.DrawerList(drawer), navigation.currentDestination.value)
    }
}
