/*
 * Parses JSON with the app's own Moshi instance and checks how each model reads loose or malformed
 * fields: string flags, space-separated channel lists, HTML titles, fallbacks for unreadable dates
 * and numbers, and unknown enum or drawer types. Each test builds JSON inline and parses it
 * through one of the two parse helpers. The assertions check the models' derived properties rather
 * than their raw fields. Reward JSON comes from the local reward helper or the shared rewardJson;
 * both fill every required field, so only the case under test varies.
 */
package com.quavaren.hubbard.data

import android.os.Parcel
import com.quavaren.hubbard.data.api.Drawer
import com.quavaren.hubbard.data.api.EpisodeItem
import com.quavaren.hubbard.data.api.FeaturedMedia
import com.quavaren.hubbard.data.api.FeedbackItem
import com.quavaren.hubbard.data.api.FeedbackSettings
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.data.hll.AptivadaPromo
import com.quavaren.hubbard.data.hll.PusherEventData
import com.quavaren.hubbard.data.hll.Reward
import com.quavaren.hubbard.data.hll.Show
import com.quavaren.hubbard.data.hll.TimelineSong
import com.quavaren.hubbard.di.AppModule
import com.quavaren.hubbard.rewardJson
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class JsonModelsTest {
    /**
     * Taken from AppModule, so the adapters under test are the ones the app registers.
     */
    private val moshi = AppModule.provideMoshi()

    /**
     * The !! makes JSON that parses to null fail at once. Generic types such as List<Drawer> need
     * this overload, with a Type built by Types.newParameterizedType.
     */
    private fun <T> parse(type: Type, json: String): T = moshi.adapter<T>(type).fromJson(json)!!

    /**
     * Only for non-generic classes, since T::class.java carries no type arguments.
     */
    private inline fun <reified T> parse(json: String): T = parse(T::class.java, json)

    @Test
    fun appConfigFlagsChannelsDelayLevelsAndUnsafeFields() {
        val config = parse<AppConfig>(
            """{"hll-station-name": "KPNW", "hll-cue-delay-time": "soon", "hll-rewards-enabled": "on",
            "hll-contests-enabled": "ON", "hll-dfp-mobile-video-enabled": "on", "hll-pusher-channels": "main extra",
            "hll-opt-in-boxes": "none", "hll-aptivada-enabled": true,
            "hll-listening-levels-default-label": "Listener", "hll-listening-levels-default-icon-color": "#fff",
            "hll-listener-levels": [{"label": "Top Listener", "icon-color": "#f00", "percentile": "10"}],
            "hll-additional-audio-streams": [{"station-name": "Two", "station-call-letters": "KTWO",
              "station-logo": "logo", "listen-live-api-id": "2", "pusher-channels": " two",
              "audio-stream-source": "mp3", "audio-stream-source-aac": "aac"}]}"""
        )
        // Lower-case "on" enables rewards, while "ON" leaves contests off. The video preroll flag
        // stays false even at "on".
        assertTrue(config.isRewardsEnabled)
        assertFalse(config.isContestsEnabled)
        assertFalse(config.isVideoPrerollEnabled)
        // Only the first of the space-separated channels is kept: "main" of "main extra". The
        // extra stream's " two" starts with a space and ends up with no channel.
        assertEquals("main", config.pusherChannel)
        assertNull(config.additionalAudioStreams!![0].pusherChannel)
        // An unreadable cue delay ("soon") falls back to 3.
        assertEquals(3, config.cueDelay)
        // Lookups use a hyphenated lower-case key, so "top-listener" finds the level labelled "Top
        // Listener".
        assertEquals("10", config.findListeningLevel("top-listener")!!.percentile)
        // An unknown key yields a level built from the default label and colour, with an empty
        // percentile.
        assertEquals(AppConfig.ListeningLevel("Listener", "#fff", ""), config.findListeningLevel("nobody"))
        // "none" gives no opt-in boxes, and a JSON boolean true for Aptivada still reads as
        // disabled.
        assertNull(config.optInBoxes)
        assertFalse(config.isAptivadaEnabled)
    }

    @Test
    fun drawerTypesAndTheSharedUnknown() {
        // Each type string picks a Drawer subclass. "podcast_episodes" becomes Episodes and
        // "all_streams_slider" becomes AltStreamsSlider, while "weather" and "traffic" both become
        // Unknown.
        val drawers: List<Drawer> = parse(
            Types.newParameterizedType(List::class.java, Drawer::class.java),
            """[{"type": "now_playing"}, {"type": "now_playing_alt", "label": "Alt", "data": {"id": "2"}},
            {"type": "podcasts", "data": {"objects": [{"id": 1, "title": {"rendered": "Tom &amp; Jerry&#8217;s <em>Live</em> Hour"}, "meta": {"artwork_url": "art"}}]}},
            {"type": "ad", "data": {"path": "/1/home"}}, {"type": "rewards", "data": {}}, {"type": "slider", "data": {}},
            {"type": "podcast_episodes", "data": {}}, {"type": "videos", "data": {"source_ids": [5, 6]}},
            {"type": "posts", "data": {"category_ids": [7]}}, {"type": "all_streams_slider", "label": "All"},
            {"type": "weather"}, {"type": "traffic"}]"""
        )
        assertEquals(
            listOf("NowPlaying", "NowPlayingAlt", "Podcasts", "Ad", "Rewards", "Slider", "Episodes", "Videos", "Posts", "AltStreamsSlider", "Unknown", "Unknown"),
            drawers.map { it.javaClass.simpleName }
        )
        assertEquals("2", (drawers[1] as Drawer.NowPlayingAlt).id)
        // Rendered titles have their entities decoded and their tags stripped: &amp; becomes &,
        // &#8217; becomes a right single quote, and <em> is removed.
        assertEquals("Tom & Jerry\u2019s Live Hour", (drawers[2] as Drawer.Podcasts).data.objects[0].title.toString())
        assertEquals("/1/home", (drawers[3] as Drawer.Ad).data.path)
        // Videos and Posts keep the first id of source_ids and category_ids: 5 of [5, 6], and 7 of
        // [7].
        assertEquals(5, (drawers[7] as Drawer.Videos).sourceId)
        assertEquals(7, (drawers[8] as Drawer.Posts).categoryId)
        assertEquals("All", (drawers[9] as Drawer.AltStreamsSlider).label)
        // Unknown types share one instance, so the weather and traffic drawers are the same
        // object.
        assertSame(drawers[10], drawers[11])
    }

    /**
     * Fills every field Reward needs. extra is pasted after isDailyFrequency, so it must begin
     * with a comma. The default expiration uses a -0500 offset with no colon.
     */
    private fun reward(id: Int, type: String, featured: Boolean = false, hours: Int = 0, extra: String = "", expiration: String = "2024-05-01T23:59:59-0500") = parse<Reward>(
        """{"id": $id, "title": "R$id", "type": "$type", "photo": "p", "hours": $hours, "expiration": "$expiration",
        "rulesUrl": "", "hoursMessage": "", "totalWinners": 1, "totalEntries": 2, "featured": $featured, "appIsFeatured": false,
        "appIsFeaturedTitle": "", "appMessageNotLoggedIn": "", "appMessageLoggedIn": "", "isDailyFrequency": false $extra}"""
    )

    @Test
    fun rewardOrderExpirationLocationsAndCheckedInAdapters() {
        val rewards = listOf(
            reward(1, "smack-the-track"), reward(2, "weekly", hours = 5), reward(3, "daily", hours = 9),
            reward(4, "qrcode"), reward(5, "daily", hours = 2), reward(6, "promocode", featured = true), reward(7, "app"),
        )
        // The expected order puts the featured promocode first, then the two daily rewards (5,
        // then 3), then weekly, app, qrcode, and smack-the-track last. The inputs are listed out
        // of that order, so sorted() has to move them.
        assertEquals(listOf(6, 5, 3, 2, 7, 4, 1), rewards.sorted().map { it.id })
        val withUnknown: List<Reward> =
            parse(Types.newParameterizedType(List::class.java, Reward::class.java), "[${rewardJson(14, "mystery")}, ${rewardJson(15, "daily")}]")
        // An unrecognised type string ("mystery") maps to UNKNOWN instead of failing the whole
        // list.
        assertEquals(listOf(Reward.RewardType.UNKNOWN, Reward.RewardType.DAILY), withUnknown.map { it.type })
        // The default expiration in epoch milliseconds, read with its -0500 offset.
        assertEquals(1714625999000L, rewards[0].expirationDate.time)
        val before = System.currentTimeMillis()
        // With a colon in the offset, the string does not parse, and the expiration falls back to
        // a time no earlier than the start of this check.
        assertTrue(reward(8, "daily", expiration = "2024-05-01T23:59:59-05:00").expirationDate.time >= before)

        val geolocation = """, "geolocation": [{"geolocation_label": "Shop", "geolocation": "Main St", "geolocation_lat": "45.5", "geolocation_lng": "-122.6"}],
            "qrcodeLocation": [{"qrcode_location_label": "Bar", "qrcode_location": "1st Ave", "qrcode_lat": "north", "qrcode_lon": "2"}]"""
        // A geolocation reward reads the geolocation list, with its latitude parsed from the
        // string "45.5".
        assertEquals(45.5, reward(9, "geolocation", extra = geolocation).locations.single().location.latitude, 0.0)
        val qrCode = reward(10, "qrcode", extra = geolocation).locations.single()
        // A qrcode reward reads qrcodeLocation instead. Its latitude "north" is unreadable, and
        // the longitude comes out as 0.0 even though its field is "2".
        assertEquals("Bar" to 0.0, qrCode.label to qrCode.location.longitude)
        // Other types ignore both lists, even when they are present.
        assertTrue(reward(11, "daily", extra = geolocation).locations.isEmpty())

        val promo = reward(12, "promocode", extra = """, "exclusive": "yes", "promocodeFields": {"type": "advanced", "timeLimitMin": "15",
            "datetimesWeb": {"datetimes": {"2024-05-01": ["10:00"]}, "timezone": "UTC"}, "allow_notification_checkbox": true,
            "user_date_time_entries": [], "enable_notifications": true}""")
        // A type of "advanced" marks an advanced promo code, while "exclusive": "yes" still reads
        // as not exclusive.
        assertTrue(promo.isAdvancedPromoCode)
        assertFalse(promo.isExclusive)
        // timeLimitMin arrives as the string "15" and becomes the number 15.
        assertEquals(15, promo.promoCodeFields!!.timeLimitMinutes)
        assertEquals(listOf("10:00"), promo.promoCodeFields!!.times!!.dateTimes["2024-05-01"])
        // An empty user_date_time_entries array yields null rather than an empty list.
        assertNull(promo.promoCodeFields!!.userEntries)
        assertTrue(promo.promoCodeFields!!.isNotificationEnabled)

        val listenAndWin = reward(13, "listen-and-win", extra = """, "listenAndWinFields": {"registration_title": "t",
            "registration_description": "d", "consent_checkbox_copy": "c", "consent_statement": "s", "entry_message": "e",
            "times": [{"date": "Monday", "times": {"t1": "6am", "t2": "7am"}}], "allow_notification_checkbox": false}""")
        // The times object becomes key-value pairs in the JSON's order, t1 before t2.
        assertEquals(
            Reward.DailyTimes("Monday", listOf(Reward.KeyAndValue("t1", "6am"), Reward.KeyAndValue("t2", "7am"))),
            listenAndWin.listenAndWinFields!!.times.single()
        )

        val aptivada = """{"id": 3, "title": "Win", "subtitle": "s", "photo": "p", "drawer": "d", "aptivada_campaign_type": "quiz",
            "expiration": "e", "featured": true"""
        // exclusiveRaw stays null when the key is absent, and a JSON true is kept as true.
        assertNull(parse<AptivadaPromo>("$aptivada}").exclusiveRaw)
        assertEquals(true, parse<AptivadaPromo>("""$aptivada, "exclusive": true}""").exclusiveRaw)
        assertEquals("quiz", parse<AptivadaPromo>("$aptivada}").aptivadaType)
    }

    @Test
    fun timelineSongsAndShows() {
        val json = """{"id": "12", "timestamp": 1700000000, "cut_id": "c1", "data": {"art_url": null, "description": "Song",
            "metadata": {"artists": [{"id": "a1", "name": "A"}, {"id": "a2", "name": "B"}]}}}"""
        val song = parse<TimelineSong>(json)
        // The string id "12" becomes the number 12, and the timestamp in seconds becomes a date in
        // milliseconds (1700000000 × 1000).
        assertEquals(12, song.id)
        assertEquals(1700000000000L, song.date.time)
        // Artist names are joined with ", " in array order.
        assertEquals("A, B", song.artist)
        // The same JSON read as PusherEventData yields an equal TimelineSong.
        assertEquals(song, parse<PusherEventData>(json))

        fun show(type: String, start: String) = parse<Show>(
            """{"id": 1, "name": "Morning", "photo": null, "additional_info": "", "content": "News", "start_date": "",
            "start_date_utc": "$start", "end_date_utc": "2024-01-01 15:00:00", "type": "$type"}"""
        )
        val morning = show("show", "2024-01-01 10:00:00")
        // Both "show" and "special-event" count as shows; "ad" does not.
        assertTrue(morning.isShow)
        assertTrue(show("special-event", "").isShow)
        assertFalse(show("ad", "").isShow)
        // start_date_utc is read as UTC, while "10am" cannot be parsed and leaves startDate null.
        assertEquals(1704103200000L, morning.startDate!!.time)
        assertNull(show("show", "10am").startDate)
        // description comes from content, not from additional_info.
        assertEquals("News", morning.description)
    }

    @Test
    fun episodeParcelDurationAndPodcast() {
        fun episode(duration: String, podcasts: String) = parse<EpisodeItem>(
            """{"id": 4, "date_gmt": "2024-01-01T10:00:00", "link": "l", "title": {"rendered": "Ep"}, "content": {"rendered": "C"},
            "meta_box": {"duration": "$duration", "podcasts_to_episodes_to": [$podcasts]}, "meta": {"audio_url": "a", "artwork_url": "w"}}"""
        )
        // podcasts_to_episodes_to holds its ids as strings, so the argument carries its own
        // quotes.
        val item = episode("125", "\"7\"")
        // Writing the item to a parcel, rewinding, and reading it back must give an equal item.
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(item, EpisodeItem.CREATOR.createFromParcel(parcel))
        // duration is in seconds in the JSON and in milliseconds here: "125" becomes 125000.
        assertEquals(125000L, item.duration)
        assertEquals(7, item.podcastId)
        // date_gmt has no offset and is read as UTC.
        assertEquals(1704103200000L, item.date.time)
        // An empty duration and a non-numeric podcast id each give null.
        assertNull(episode("", "\"x\"").duration)
        assertNull(episode("", "\"x\"").podcastId)
    }

    @Test
    fun feedbackItemsAndFeaturedMedia() {
        val settings = parse<FeedbackSettings>(
            """{"enabled": true, "title": "Talk", "sections": {"live_polls": {"enabled": true, "label": "Polls"},
            "message": {"enabled": false, "label": "Msg"}, "photo_video": {"enabled": true, "label": "Pics"}},
            "custom_links": [["Site", "https://example.com"], ["Broken"]]}"""
        )
        // Disabled sections are left out, and custom links come after the sections. The
        // one-element ["Broken"] entry has no link and is dropped.
        assertEquals(listOf("LivePolls:Polls", "PhotoVideo:Pics", "CustomLink:Site"), settings.items.map { "${it.javaClass.simpleName}:${it.label}" })
        assertEquals("https://example.com", (settings.items[2] as FeedbackItem.CustomLink).link)

        fun media(details: String) = parse<FeaturedMedia>(
            """{"id": 1, "source_url": "src", "media_details": $details, "caption": {"rendered": "Caption"}}"""
        )
        val sized = media("""{"sizes": {"large": {"source_url": "large"}, "medium_large": {"source_url": "ml"}}, "image_meta": {"credit": ""}}""")
        // medium_large is chosen over large, and an empty credit falls back to the rendered
        // caption.
        assertEquals("ml", sized.url)
        assertEquals("Caption", sized.credit)
        // When medium_large is null, the large size is used.
        assertEquals("large", media("""{"sizes": {"large": {"source_url": "large"}, "medium_large": null}, "image_meta": {"credit": "Photo"}}""").url)
        // With sizes null, the credit still comes from image_meta.
        assertEquals("Photo", media("""{"sizes": null, "image_meta": {"credit": "Photo"}}""").credit)
        // With no media_details at all, url falls back to source_url.
        assertEquals("src", media("null").url)
    }
}
