/*
 * Drives TimelineViewModel against the API server that StandIns runs, with main-stream songs 15
 * down to 1, second-stream songs 103 down to 101, three rewards and one user. A subclass of
 * HllApiServer makes a request wait on its path's CountDownLatch whenever a test has put one in
 * gates, so a test can hold a response while it switches streams. viewModel() optionally stores a
 * session token, moves the now-playing repository onto the main dispatcher, and creates the view
 * model with shared navigation. Every emitted TimelineAction is collected into actions in order.
 */
package com.quavaren.hubbard.ui.timeline

import android.content.Context
import android.media.AudioManager
import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.configJson
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.observed
import com.quavaren.hubbard.repository.UserRepository
import com.quavaren.hubbard.rewardJson
import com.quavaren.hubbard.services.HllService
import com.quavaren.hubbard.songsJson
import com.quavaren.hubbard.ui.timeline.TimelineViewModel.TimelineAction
import com.quavaren.hubbard.waitUntil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.HllApiServer

/**
 * The timeline card's view model from the app's factory, with the stand-ins running.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineViewModelTest {
    /**
     * replaceFirst gives only the first main song a likes field of 0. Reward 1 is eligible for
     * cut15 and cut14 and reward 2 only for cut14, and user t1 already likes cut15.
     */
    @get:Rule
    val standIns = StandIns(
        mapOf(
            "config.json" to configJson(),
            "settings.json" to """{"highlight_color": "#112233"}""",
            "songs/main.json" to songsJson(15 downTo 1).replaceFirst("\"cut_id\"", "\"likes\": 0, \"cut_id\""),
            "songs/two.json" to songsJson(103 downTo 101),
            "rewards.json" to "[" + rewardJson(1, "smack-the-track", smackFields("cut15", "cut14")) + "," +
                rewardJson(2, "smack-the-track", smackFields("cut14")) + "," + rewardJson(3, "daily") + "]",
            "users.json" to """{"t1": {"first_name": "Ann", "last_name": "Lee", "email": "ann@example.com", "likes": ["cut15"]}}""",
        ),
        newApi = { folder, port ->
            object : HllApiServer(folder, port) {
                // Blocks the answering thread until the path's latch is counted down; paths with
                // no latch answer at once.
                override fun answer(method: String, path: String, query: Map<String, String>, request: Any?, token: String?): Any {
                    gates[path]?.await()
                    return super.answer(method, path, query, request, token)
                }
            }
        },
    )

    /**
     * Written by the test and read inside answer, so a concurrent map is used.
     */
    private val gates = ConcurrentHashMap<String, CountDownLatch>()

    /**
     * Builds the JSON fragment appended to a reward, starting with its comma; for ("cut15",
     * "cut14") the id list reads "cut15", "cut14".
     */
    private fun smackFields(vararg ids: String) = """, "smackTheTrackFields": {"eligible_track_cut_ids": [${ids.joinToString { "\"$it\"" }}],
        "display_name": "Smack", "frontend_data": []}"""

    private val navigation = NavigationViewModel()
    /**
     * Actions are kept in emission order, so tests check both which actions came and their
     * sequence.
     */
    private val actions = mutableListOf<TimelineAction>()

    private fun viewModel(signedIn: Boolean = false): TimelineViewModel {
        if (signedIn) {
            // commit writes synchronously, so the token is stored before the view model is created
            // and reads the user.
            standIns.app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString(UserRepository.KEY_SESSION_TOKEN, "t1").commit()
        }
        standIns.app.component.nowPlayingRepository().apply {
            // Repository work runs on the main dispatcher, which Robolectric drives on the test
            // thread.
            serviceScope = CoroutineScope(Dispatchers.Main)
            isMediaCompanionPlaying = true
        }
        return standIns.app.component.viewModelFactory().create(TimelineViewModel::class.java).also {
            it.navigationViewModel = navigation
            // The collector runs on the main dispatcher for the rest of the test and is never
            // cancelled.
            CoroutineScope(Dispatchers.Main).launch { it.timelineAction.collect { action -> actions += action } }
        }
    }

    @Test
    fun titleArtistsAndCardTitleFollowTheStream() {
        val viewModel = viewModel()
        val title = viewModel.title.observed()
        val artists = viewModel.artists.observed()
        val cardTitle = viewModel.cardTitle.observed()
        // With no alternate stream the title is the newest main song and the card title is Now
        // Playing.
        waitUntil { title.value == "Song 15" && cardTitle.value == "Now Playing" }
        assertEquals(listOf("Artist 15"), artists.value!!.map { it.name })

        // Switching to stream two changes the title, artists and card title to that stream's
        // newest song, 103, and the stream's name.
        viewModel.setAlternateStreamId("two")
        waitUntil { title.value == "Song 103" && cardTitle.value == "Two FM" }
        assertEquals(listOf("Artist 103"), artists.value!!.map { it.name })
    }

    @Test
    fun playPausePlaysAndStopsAndAnswersMutedAndOffline() {
        standIns.bindMediaService()
        val audioManager = standIns.app.getSystemService(AudioManager::class.java)!!
        // Volume is set above zero first, since with volume 0 a play click emits UNMUTE_TO_PLAY.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val viewModel = viewModel()
        val playing = viewModel.isPlaying.observed()
        viewModel.onResume()
        viewModel.onPlayPauseClick()
        waitUntil { playing.value == true }
        viewModel.onPlayPauseClick()
        waitUntil { playing.value == false }

        // At volume 0 the click emits UNMUTE_TO_PLAY. Then, with volume restored but no active
        // network, the next click emits OFFLINE_ALERT, so actions holds exactly those two in that
        // order.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        viewModel.onPlayPauseClick()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        shadowOf(standIns.app.getSystemService(android.net.ConnectivityManager::class.java)!!).setActiveNetworkInfo(null)
        viewModel.onPlayPauseClick()
        waitUntil { actions.size == 2 }
        assertEquals(listOf(TimelineAction.UNMUTE_TO_PLAY, TimelineAction.OFFLINE_ALERT), actions)
    }

    @Test
    fun signedOutFavouriteAndSmackAskToLogIn() {
        val viewModel = viewModel()
        val smack = viewModel.smackTheTrackParameters.observed()
        // Smack-the-track parameters load asynchronously and must be present before the click
        // passes them in.
        waitUntil { smack.value != null }
        viewModel.onFavoriteClick()
        // Signed out, favourite and smack-the-track each emit their own log-in action.
        viewModel.onSmackTheTrackClicked(smack.value)
        waitUntil { actions.size == 2 }
        assertEquals(listOf(TimelineAction.REQUIRE_LOG_IN, TimelineAction.SMACK_NOT_LOGGED_IN), actions)
    }

    @Test
    fun signedInLikesInfoLoadMoreAndSmackTheTrack() {
        val viewModel = viewModel(signedIn = true)
        val title = viewModel.title.observed()
        val favorite = viewModel.isFavorite.observed()
        val likes = viewModel.likes.observed()
        val recentlyPlayed = viewModel.recentlyPlayedSongs.observed()
        val smack = viewModel.smackTheTrackParameters.observed()
        // User t1 already likes cut15, the newest main song, so favourite starts on, and likes
        // starts at that song's 0.
        waitUntil { favorite.value == true && likes.value == 0 }

        viewModel.onFavoriteClick()
        // Unliking turns favourite off and leaves likes at 0; liking again turns it back on and
        // gives 1.
        waitUntil { favorite.value == false }
        assertEquals(0, likes.value)
        viewModel.onFavoriteClick()
        waitUntil { favorite.value == true }
        assertEquals(1, likes.value)

        viewModel.onInfoClick()
        // Info opens the artist of the current main song, song 15.
        assertEquals(Destination.Artist("artist15"), navigation.currentDestination.value)

        // On the second stream the header's song is the one liked.
        viewModel.setAlternateStreamId("two")
        waitUntil { title.value == "Song 103" && favorite.value == false }
        viewModel.onFavoriteClick()
        waitUntil { favorite.value == true }

        // Songs that arrive for the main stream after a switch stay out of the second one's history.
        viewModel.setAlternateStreamId(null)
        // Back on the main stream, the test waits for the first page of 9 recent songs before
        // loading more.
        waitUntil { recentlyPlayed.value?.size == 9 }
        // Closing the gate before the click makes the load-more reply arrive only after the switch
        // to stream two.
        val more = CountDownLatch(1).also { gates["/api/timeline/more"] = it }
        viewModel.onLoadMoreClick()
        viewModel.setAlternateStreamId("two")
        more.countDown()
        waitUntil { viewModel.isLoading.value == false }
        // Stream two's history holds only its own older songs, 102 and 101, with 103 current.
        assertEquals(listOf(102, 101), recentlyPlayed.value!!.map { it.id })
        viewModel.setAlternateStreamId(null)

        waitUntil { recentlyPlayed.value?.size == 9 }
        viewModel.onLoadMoreClick()
        // An ungated load-more on the main stream adds 5 songs, giving 14 down to 1 in order.
        waitUntil { recentlyPlayed.value?.size == 14 }
        assertEquals((14 downTo 1).toList(), recentlyPlayed.value!!.map { it.id })

        // For the current song cut15 the parameters carry that cut id and the song id 15.
        assertEquals(HllService.SmackTheTrackParameters("cut15", 15), smack.value)
        viewModel.onSmackTheTrackClicked(smack.value)
        waitUntil { actions.isNotEmpty() }
        // After the first entry, View Rewards opens reward 1, the one entered.
        viewModel.onViewRewardsClick()
        assertEquals(Destination.Reward(1), navigation.currentDestination.value)
        // cut14 is eligible for both rewards 1 and 2, and after this entry View Rewards opens the
        // rewards list rather than a single reward.
        viewModel.onSmackTheTrackClicked(HllService.SmackTheTrackParameters("cut14", 14))
        waitUntil { actions.size == 2 }
        viewModel.onViewRewardsClick()
        assertEquals(Destination.Rewards, navigation.currentDestination.value)
        // Entering cut15 a second time emits SMACK_ALREADY_ENTERED instead of a success.
        viewModel.onSmackTheTrackClicked(smack.value)
        waitUntil { actions.size == 3 }
        assertEquals(listOf(TimelineAction.SMACK_SUCCESS, TimelineAction.SMACK_SUCCESS, TimelineAction.SMACK_ALREADY_ENTERED), actions)
        // The navigation loading flag must not be left true after the smack calls; null and false
        // both pass.
        assertNull(navigation.isLoading.value?.takeIf { it })
    }
}
