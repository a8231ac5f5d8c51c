/*
 * AppConfig and its nested types hold the app's configuration, built by Moshi-generated adapters
 * from hyphenated JSON keys. Each raw on/off string is turned into a derived value once, when the
 * object is constructed. A flag is true only when its raw string is exactly "on". Custom rewards
 * and registration text is exposed only when its group switch is "on" and the text itself is
 * non-empty. Pusher channel strings, for the main station and for each additional stream, are cut
 * down to their first token by one shared helper.
 */
package com.quavaren.hubbard.data.hll

import com.quavaren.hubbard.data.UnsafeHubbardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * App configuration data.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "hll-station-name") public val stationName: String,
    @Json(name = "hll-audio-stream-source") public val audioStream: String = "",
    @Json(name = "hll-audio-stream-source-aac") public val audioStreamAac: String = "",
    @UnsafeHubbardType @Json(name = "hll-opt-in-boxes") public val optInBoxes: List<OptInBox>? = null,
    @Json(name = "hll-alexa-deep-link-url") public val alexaDeepLink: String? = null,
    /**
     * @see NotificationCategory
     */
    @Json(name = "hll-notification-categories") public val notificationCategories: List<NotificationCategory>? = null,
    /**
     * @see NotificationCategory
     */
    @Json(name = "hll-push-notification-categories") public val pushNotificationCategories: List<NotificationCategory>? = null,
    @Json(name = "hll-cue-delay-time") public val cueDelayTimeString: String?,
    @Json(name = "hll-dfp-mobile-video-enabled") public val mobileVideoEnabledString: String? = null,
    @Json(name = "hll-dfp-mobile-video-vast-tag") public val preRollVideoUrl: String? = null,
    @Json(name = "hll-rewards-enabled") public val rewardsEnabledString: String? = null,
    @Json(name = "hll-custom-registration-popup-text") public val customRegistrationPopupText: String? = null,
    /**
     * @see getGoogleAnalyticsId
     */
    @Json(name = "hll-google-analytics") public val googleAnalyticsWebIdString: String? = null,
    /**
     * @see getGoogleAnalyticsId
     */
    @Json(name = "hll-google-analytics-mobile-app") public val googleAnalyticsMobileIdString: String? = null,
    @Json(name = "hll-google-analytics-enabled") public val googleAnalyticsEnabledString: String? = null,
    @Json(name = "hll-contests-enabled") public val contestsEnabledString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-aptivada-enabled") public val aptivadaEnabledString: String? = null,
    @Json(name = "hll-listening-levels-default-label") public val listeningLevelDefaultLabel: String? = null,
    @Json(name = "hll-listening-levels-default-icon-color") public val listeningLevelDefaultColor: String? = null,
    @Json(name = "hll-listening-levels-icon") public val listeningLevelIcon: String? = null,
    @Json(name = "hll-listener-levels") public val listeningLevels: List<ListeningLevel>? = null,
    @Json(name = "hll-additional-audio-streams") public val additionalAudioStreams: List<AdditionalAudioStream>? = null,
    @UnsafeHubbardType @Json(name = "hll-rewards-custom-title-enabled") public val customRewardsTitleEnabledString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-rewards-custom-title") public val customRewardsTitleString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-rewards-custom-subtitle") public val customRewardsSubtitleString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-registration-custom-enabled") public val customRegistrationEnabledString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-registration-custom-title") public val customRegistrationTitleString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-registration-custom-copy") public val customRegistrationCopyString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-registration-custom-cta") public val customRegistrationCtaString: String? = null,
    @UnsafeHubbardType @Json(name = "hll-pusher-channels") public val pusherChannelsString: String? = null,
    @Json(name = "hll-exclusive-rewards-custom-label") public val exclusiveRewardsLabel: String? = null,
    @Json(name = "hll-exclusive-rewards-custom-text") public val exclusiveRewardsDescription: String? = null,
) {
    // These transient properties are computed from constructor values when the object is built,
    // and Moshi codegen does not read them from JSON. Preroll needs both the switch and a URL:
    // "on" with an empty URL gives false.
    @Transient
    public val isVideoPrerollEnabled: Boolean = "on" == mobileVideoEnabledString && !preRollVideoUrl.isNullOrEmpty()

    // The match is exact and case-sensitive, so "On", "true" or null all give false. The same
    // holds for the flags below.
    @Transient
    public val isRewardsEnabled: Boolean = "on" == rewardsEnabledString

    @Transient
    public val isGoogleAnalyticsEnabled: Boolean = "on" == googleAnalyticsEnabledString

    @Transient
    public val isContestsEnabled: Boolean = "on" == contestsEnabledString

    @Transient
    public val isAptivadaEnabled: Boolean = "on" == aptivadaEnabledString

    // Title and subtitle share the single switch customRewardsTitleEnabledString. For example,
    // switch "on", title "" and subtitle "X" give a null title and the subtitle "X".
    @Transient
    public val customRewardsTitle: String? = if ("on" == customRewardsTitleEnabledString && !customRewardsTitleString.isNullOrEmpty()) {
        customRewardsTitleString
    } else {
        null
    }

    @Transient
    public val customRewardsSubtitle: String? = if ("on" == customRewardsTitleEnabledString && !customRewardsSubtitleString.isNullOrEmpty()) {
        customRewardsSubtitleString
    } else {
        null
    }

    // All three registration texts share customRegistrationEnabledString. Each one is null unless
    // that switch is "on" and its own text is non-empty.
    @Transient
    public val customRegistrationTitle: String? = if ("on" == customRegistrationEnabledString && !customRegistrationTitleString.isNullOrEmpty()) {
        customRegistrationTitleString
    } else {
        null
    }

    @Transient
    public val customRegistrationCopy: String? = if ("on" == customRegistrationEnabledString && !customRegistrationCopyString.isNullOrEmpty()) {
        customRegistrationCopyString
    } else {
        null
    }

    @Transient
    public val customRegistrationCta: String? = if ("on" == customRegistrationEnabledString && !customRegistrationCtaString.isNullOrEmpty()) {
        customRegistrationCtaString
    } else {
        null
    }

    // A null raw string stays null. Otherwise only the first token is kept, so "live news" becomes
    // "live".
    @Transient
    public val pusherChannel: String? = pusherChannelsString?.singlePusherChannel()

    /**
     * Cue delay parsed from [cueDelayTimeString], falling back to 3 when missing or not a number.
     */
    public val cueDelay: Int by lazy {
        // Runs once on first access and is then cached. For example, "5" gives 5, while "abc" or "
        // 5" throw NumberFormatException, become null, and fall back to 3.
        try {
            cueDelayTimeString?.toInt()
        } catch (e: NumberFormatException) {
            null
        } ?: 3
    }

    // A getter with no backing field, so it is re-evaluated on every read. An empty mobile id
    // falls back to the web id, which may itself be null or empty.
    public val googleAnalyticsId: String?
        get() = if (!googleAnalyticsMobileIdString.isNullOrEmpty()) {
            googleAnalyticsMobileIdString
        } else {
            googleAnalyticsWebIdString
        }

    // All three fields are non-null with no defaults, so a box missing any key makes Moshi's
    // adapter fail.
    @JsonClass(generateAdapter = true)
    data class OptInBox(
        @Json(name = "opt-in-key") val key: String,
        @Json(name = "opt-in-label") val label: String,
        @Json(name = "opt-in-default") val defaultString: String
    ) {
        /**
         * Only the exact string "on" makes the box default to checked.
         */
        @Transient
        val isDefaultOn = "on" == defaultString
    }

    /**
     * A notification category that a user may opt in to.
     */
    @JsonClass(generateAdapter = true)
    data class NotificationCategory(
        val key: String,
        val label: String,
        val description: String,
        @Json(name = "default") val defaultString: String
    ) {
        /**
         * This reads the JSON key "default" and follows the same exact "on" rule as OptInBox.
         */
        @Transient
        val isDefaultOn = "on" == defaultString
    }

    /**
     * Find the [ListeningLevel] matching the given label, falling back to the configured default level
     *
     * @param label Listening Level label, with words delimited by hyphens
     */
    fun findListeningLevel(label: String): ListeningLevel? {
        // Hyphens become spaces before the case-insensitive match, so "super-fan" finds a level
        // labelled "Super Fan".
        val normalizedLabel = label.replace('-', ' ')

        // A matching configured level always wins. The default level is built when no configured
        // level matches, and only if both the default label and the default color are non-empty.
        // It gets an empty percentile.
        return listeningLevels?.find { it.label.equals(normalizedLabel, ignoreCase = true) } ?: if (!listeningLevelDefaultLabel.isNullOrEmpty() && !listeningLevelDefaultColor.isNullOrEmpty()) {
            ListeningLevel(listeningLevelDefaultLabel, listeningLevelDefaultColor, "")
        } else {
            null
        }
    }

    // The percentile is kept as a raw string. The default level built in findListeningLevel
    // carries an empty one.
    @JsonClass(generateAdapter = true)
    data class ListeningLevel(
        /**
         * A user-visible label
         */
        val label: String,
        @Json(name = "icon-color") val color: String,
        val percentile: String,
    )

    // Every field is required and non-null, unlike most fields of AppConfig.
    @JsonClass(generateAdapter = true)
    data class AdditionalAudioStream(
        @Json(name = "station-name") val stationName: String,
        @Json(name = "station-call-letters") val callLetters: String,
        @Json(name = "station-logo") val logo: String,
        @Json(name = "listen-live-api-id") val apiId: String,
        @Json(name = "pusher-channels") val pusherChannelsString: String,
        @Json(name = "audio-stream-source") val audioStream: String,
        @Json(name = "audio-stream-source-aac") val audioStreamAac: String,
    ) {
        /**
         * The raw string is non-null here, but the result can still be null when the helper finds
         * no leading token.
         */
        @Transient
        val pusherChannel: String? = pusherChannelsString.singlePusherChannel()
    }

    // The companion holds the private extension so that both AppConfig and AdditionalAudioStream
    // can reach it.
    companion object {
        // Takes the first whitespace-delimited channel name
        private fun String.singlePusherChannel(): String? {
            // matchEntire must cover the whole string, and the capture must start at position 0.
            // So "" and " a" give null, and since . does not match a newline, a string with a line
            // break also gives null. "a b" gives "a".
            return Regex("^([^\\s]+).*\$").matchEntire(this)?.groups?.get(1)?.value
        }
    }
}
