/*
 * Models one reward as parsed by Moshi from JSON, with nested types for the field groups that only
 * some reward types carry. Derived properties turn raw strings and nullable lists into
 * ready-to-use values, chosen by the reward's type. The expiration date is parsed on first read
 * and then kept in a private field, so later reads reuse it. compareTo gives the order used to
 * sort a list of rewards.
 */
package com.quavaren.hubbard.data.hll

import com.google.android.gms.maps.model.LatLng
import com.quavaren.hubbard.data.Rewardable
import com.quavaren.hubbard.data.UnsafeHubbardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Reward(
	val id: Int,
	override val title: String,
	override val type: RewardType,
	val drawer: String? = null,
	override val photo: String,
	val hours: Int,
	@Json(name = "content") val contentString: String?,
	@Json(name = "description") val descriptionString: String?,
	@Json(name = "expiration") val expirationString: String,
	val entered: Boolean = false,
	val achieved: Boolean = false,
	val entries: Int = 0,
	val available: Int = 0,
	val rulesUrl: String,
	val hoursMessage: String,
	val totalWinners: Int,
	val totalEntries: Int,
	override val featured: Boolean,
	@Json(name = "appIsFeatured")  val isFeatured: Boolean,
	val appIsFeaturedTitle: String,
	val appMessageNotLoggedIn: String,
	val appMessageLoggedIn: String,
	val isDailyFrequency: Boolean,
	@UnsafeHubbardType val geolocation: List<Geolocation>?,
	@UnsafeHubbardType @Json(name = "qrcodeLocation") val qrCodeLocation: List<QrCodeLocation>?,
	val extraFields: List<ExtraField>?,
	val listenAndWinFields: ListenAndWinFields?,
	@Json(name = "promocodeFields") val promoCodeFields: PromoCodeFields?,
	val smackTheTrackFields: SmackTheTrackFields?,
	@UnsafeHubbardType @param:Json(name = "exclusive") val exclusiveRaw: Boolean? = null,
) : Comparable<Reward>, Rewardable {

	@Transient
	private var _expirationDate: Date? = null

	@Transient
	override val subtitle: String? = null

	/**
	 * An empty descriptionString counts as missing, just like null. For example, descriptionString
	 * "" with contentString "Win" gives "Win", and both null gives "".
	 */
	val description: String
		get() = if (!descriptionString.isNullOrEmpty()) descriptionString else contentString ?: ""

	override val isTimeBased: Boolean
		get() = when (type) {
			RewardType.DAILY,
			RewardType.WEEKLY,
			RewardType.MONTHLY,
			RewardType.ALL_TIME -> true
			else -> false
		}

	/**
	 * This is true when promoCodeFields is null, so a promo-code reward with no fields counts as
	 * normal rather than advanced.
	 */
	val isNormalPromoCode: Boolean
		get() = type == RewardType.PROMO_CODE && promoCodeFields?.isAdvanced != true

	/**
	 * This needs promoCodeFields to be present with isAdvanced true; null fields give false.
	 */
	val isAdvancedPromoCode: Boolean
		get() = type == RewardType.PROMO_CODE && promoCodeFields?.isAdvanced == true

	/**
	 * Only QR_CODE and GEOLOCATION return false; every other type requires a complete profile,
	 * including UNKNOWN.
	 */
	val isCompleteProfileRequred: Boolean
		get() = when(type) {
			RewardType.QR_CODE,
			RewardType.GEOLOCATION -> false
			else -> true
		}

	val isExclusive : Boolean
		get() = exclusiveRaw ?: false

	/**
	 * For QR_CODE, each QR entry is converted to a Geolocation, so callers handle one location
	 * shape. Any other type returns an empty list, even if geolocation data was sent.
	 */
	val locations: List<Geolocation>
		get() = when (type) {
			RewardType.GEOLOCATION -> geolocation ?: emptyList()
			RewardType.QR_CODE -> qrCodeLocation?.map { it.toGeolocation() } ?: emptyList()
			else -> emptyList()
		}

	/**
	 * The string is parsed once with Locale.US. If parsing fails, the current time is used
	 * instead. That fallback is cached as well, so later reads return the same moment.
	 */
	val expirationDate: Date
		get() {
			return _expirationDate ?: run {
				val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
				val date = try {
					sdf.parse(expirationString)
				} catch (e: ParseException) {
					Date()
				}
				_expirationDate = date
				date
			}
		}

	fun toRewardPopupData(): RewardPopupData = RewardPopupData(this)

	/**
	 * A featured reward always sorts before a non-featured one. After that, the order of the
	 * branches sets the rank: DAILY, WEEKLY, MONTHLY, ALL_TIME, APP_ONLY, GEOLOCATION, QR_CODE,
	 * PROMO_CODE, then DMR together with SMACK_THE_TRACK, then SMART_SPEAKER, and UNKNOWN last.
	 * Within the four time-based types, fewer hours come first. For example, two unfeatured DAILY
	 * rewards with hours 3 and 8 sort 3 first. A featured WEEKLY reward sorts before an unfeatured
	 * DAILY one.
	 */
	override fun compareTo(other: Reward): Int = when {
		featured && !other.featured -> -1
		!featured && other.featured -> 1
		type == RewardType.DAILY -> if (other.type == RewardType.DAILY) hours.compareTo(other.hours) else -1
		other.type == RewardType.DAILY -> 1
		type == RewardType.WEEKLY -> if (other.type == RewardType.WEEKLY) hours.compareTo(other.hours) else -1
		other.type == RewardType.WEEKLY -> 1
		type == RewardType.MONTHLY -> if (other.type == RewardType.MONTHLY) hours.compareTo(other.hours) else -1
		other.type == RewardType.MONTHLY -> 1
		type == RewardType.ALL_TIME -> if (other.type == RewardType.ALL_TIME) hours.compareTo(other.hours) else -1
		other.type == RewardType.ALL_TIME -> 1
		type == RewardType.APP_ONLY -> if (other.type == RewardType.APP_ONLY) 0 else -1
		other.type == RewardType.APP_ONLY -> 1
		type == RewardType.GEOLOCATION -> if (other.type == RewardType.GEOLOCATION) 0 else -1
		other.type == RewardType.GEOLOCATION -> 1
		type == RewardType.QR_CODE -> if (other.type == RewardType.QR_CODE) 0 else -1
		other.type == RewardType.QR_CODE -> 1
		type == RewardType.PROMO_CODE -> if (other.type == RewardType.PROMO_CODE) 0 else -1
		other.type == RewardType.PROMO_CODE -> 1
		// DMR and SMACK_THE_TRACK share one rank, so comparing them to each other returns 0.
		type == RewardType.DMR || type == RewardType.SMACK_THE_TRACK -> if (other.type == RewardType.DMR || other.type == RewardType.SMACK_THE_TRACK) 0 else -1
		other.type == RewardType.DMR || other.type == RewardType.SMACK_THE_TRACK -> 1
		type == RewardType.SMART_SPEAKER -> if (other.type == RewardType.SMART_SPEAKER) 0 else -1
		other.type == RewardType.SMART_SPEAKER -> 1
		else -> 0
	}

	enum class RewardType {
		@Json(name = "daily") DAILY,
		@Json(name = "weekly") WEEKLY,
		@Json(name = "monthly") MONTHLY,
		@Json(name = "alltime") ALL_TIME,
		@Json(name = "app") APP_ONLY,
		@Json(name = "smartspeaker") SMART_SPEAKER,
		@Json(name = "geolocation") GEOLOCATION,
		@Json(name = "qrcode") QR_CODE,
		@Json(name = "promocode") PROMO_CODE,
		@Json(name = "listen-and-win") DMR,
		@Json(name = "smack-the-track") SMACK_THE_TRACK,
		UNKNOWN;
	}

	enum class Source {
		@Json(name = "LOG_APPH") NOTIFICATION,
		@Json(name = "LOG_APGN") OTHER
	}

	@JsonClass(generateAdapter = true)
	data class DateTimesInternal(
		val date: String?,
		val times: Map<String, String>?
	)

	data class KeyAndValue(
		val key: String,
		val value: String
	)

	data class DailyTimes(
		val day: String,
		val times: List<KeyAndValue>
	)

	data class ListenAndWinFields(
		@Json(name = "registration_banner") val registrationBanner: String?,
		@Json(name = "registration_title") val registrationTitle: String,
		@Json(name = "registration_description") val registrationDescription: String,
		@Json(name = "consent_checkbox_copy") val consentLabel: String,
		@Json(name = "consent_statement") val consentTerms: String,
		@Json(name = "entry_message") val entryMessage: String,
		val times: List<DailyTimes>,
		@Json(name = "times_user_preferences") val userTimes: List<String> = emptyList(),
		@Json(name = "allow_notification_checkbox") val isNotificationCheckboxAllowed: Boolean,
		@Json(name = "enable_notifications") val isNotificationEnabled: Boolean = false,
	)

	/**
	 * Maps keys to lists of time strings, which are read in the given timezone.
	 */
	data class PromoCodeTimes(
		@Json(name = "datetimes") val dateTimes: Map<String, List<String>>,
		val timezone: String
	)

	@JsonClass(generateAdapter = true)
	data class PromoCodeFields(
		val type: String,
		@Json(name = "timeLimitMin") val timeLimitMinutesString: String,
		@Json(name = "datetimesWeb") val times: PromoCodeTimes?,
		@Json(name = "allow_notification_checkbox") val isNotificationCheckboxAllowed: Boolean,
		@UnsafeHubbardType @Json(name = "user_date_time_entries") val userEntries: Map<String, List<String>>?,
		@Json(name = "enable_notifications") val isNotificationEnabledInternal: Boolean = false
	) {
		// A string that is not a number gives 0. For example, "15" gives 15 and "abc" gives 0.
		@Transient
		val timeLimitMinutes: Int = timeLimitMinutesString.toIntOrNull() ?: 0

		// This is an exact, case-sensitive match, so "Advanced" gives false.
		@Transient
		val isAdvanced: Boolean = "advanced" == type

		// Local override of the server's notification setting, when set.
		@Transient private var notificationEnabledLocal: Boolean? = null
		// Returns the server's value unless the local override is non-null.
		val isNotificationEnabled: Boolean
			get() = notificationEnabledLocal ?: isNotificationEnabledInternal
	}

	@JsonClass(generateAdapter = true)
	data class ExtraField(
		@Json(name = "opt-in-key")
		val key: String,
		@Json(name = "opt-in-label")
		val label: String,
		@Json(name = "opt-in-default")
		val defaultString: String
	) {

		/**
		 * Only the exact string "on" counts as on. Any other value, including "ON", gives false.
		 */
		@Transient
		val isDefaultOn: Boolean = "on" == defaultString
	}

	@JsonClass(generateAdapter = true)
	data class QrCodeLocation(
		@Json(name = "qrcode_location_label") val label: String,
		@Json(name = "qrcode_location") val address: String,
		@Json(name = "qrcode_lat") val latitudeString: String,
		@Json(name = "qrcode_lon") val longitudeString: String,
	) {
		/**
		 * Copies the fields one for one into a Geolocation, so locations can treat QR and
		 * geolocation rewards the same way.
		 */
		fun toGeolocation() = Geolocation(label, address, latitudeString, longitudeString)
	}

	@JsonClass(generateAdapter = true)
	data class Geolocation(
		@Json(name = "geolocation_label") val label: String,
		@Json(name = "geolocation") val address: String,
		@Json(name = "geolocation_lat") val latitudeString: String,
		@Json(name = "geolocation_lng") val longitudeString: String,
	) {
		/**
		 * Computed once, when the object is built. If either coordinate fails to parse, both fall
		 * back to 0.0. For example, "51.5" and "abc" give LatLng(0.0, 0.0).
		 */
		@Transient
		val location: LatLng = try {
			LatLng(latitudeString.toDouble(), longitudeString.toDouble())
		} catch (e: NumberFormatException) {
			LatLng(0.0, 0.0)
		}
	}

	@JsonClass(generateAdapter = true)
	data class SmackTheTrackFields(
		@Json(name = "eligible_track_cut_ids") val trackIdStrings: List<String>,
		@Json(name = "display_name") val displayName: String,
		@Json(name = "frontend_data") val data: List<SmackTheTrackData>,
	)

	enum class SmackTheTrackType {
		@Json(name = "artist") ARTIST,
		@Json(name = "track") TRACK,
		UNKNOWN
	}

	@JsonClass(generateAdapter = true)
	data class SmackTheTrackData(
		val type: SmackTheTrackType,
		val image: String,
		val imageCopyright: String,
		val id: String,
		val name: String,
		val artistName: String?,
	)

	/**
	 * Server reply to a reward check, holding a message and the id of the reward it concerns.
	 */
	@JsonClass(generateAdapter = true)
	data class CheckRewardResponse(
		val message: String,
		@Json(name = "reward_id")
		val rewardId: Int
	)

	companion object {
		/**
		 * Expects a numeric zone offset such as +0000 after the seconds. Strings in any other form
		 * fall back to the current time in expirationDate.
		 */
		private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
	}
}
