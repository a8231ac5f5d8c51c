package com.quavaren.media.volley

import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.android.volley.RequestQueue
import com.quavaren.hubbard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AlbumArtSearchServer

@RunWith(RobolectricTestRunner::class)
class AlbumArtLinkRequestTest {
    @Test
    fun theSearchIsMatchedByArtistAndTitleAndGivesTheLargeArt() {
        val server = AlbumArtSearchServer(
            """[{"artistName": "The Band", "trackName": "Other Song", "artworkUrl100": "https://art/other/100x100.jpg"},
            {"artistName": "The Band", "trackName": "Road Song (Live)", "artworkUrl100": "https://art/road/100x100.jpg"},
            {"artistName": "Someone", "trackName": "Road", "artworkUrl100": "https://art/someone/100x100.jpg"}]"""
        )
        // The request's fixed search host is routed to the stand-in.
        val stack = HurlStack({ url -> url.replace(Regex("^http://[^/]+"), server.address) })
        val queue = RequestQueue(NoCache(), BasicNetwork(stack)).apply { start() }
        val answers = mutableListOf<String>()
        queue.add(AlbumArtLinkRequest("Band", "Road Song", 1, null, { answers += it }, { answers += "error $it" }))
        // The entry "Someone, Road" shares the word road but not the artist, so this request
        // should succeed with an empty link rather than an error.
        queue.add(AlbumArtLinkRequest("Nobody", "Road", 2, null, { answers += it }, { answers += "error $it" }))
        waitUntil { answers.size == 2 }
        queue.stop()
        server.stop()
        // This is a set because the two requests may finish in either order; the matching entry's
        // 100x100 art comes back as 600x600.
        assertEquals(setOf("https://art/road/600x600.jpg", ""), answers.toSet())
    }
}
