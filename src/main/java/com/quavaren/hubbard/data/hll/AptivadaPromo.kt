package com.quavaren.hubbard.data.hll

import com.quavaren.hubbard.data.UnsafeHubbardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read by AptivadaPromoJsonAdapter, which fixes the order of the constructor; only the last
 * parameter may have a default.
 */
@JsonClass(generateAdapter = true)
data class AptivadaPromo(
    val id: Int,
    val title: String,
    val subtitle: String,
    val photo: String,
    val drawer: String,
    @Json(name = "aptivada_campaign_type") val aptivadaType: String,
    @Json(name = "expiration") val expirationString: String,
    val featured: Boolean,
    @UnsafeHubbardType @Json(name = "exclusive") val exclusiveRaw: Boolean? = null,
)
