package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

/**
 * The station's pages on each network; a network without a page is null.
 */
@JsonClass(generateAdapter = true)
data class SocialLinks(
    val facebook: String? = null,
    val instagram: String? = null,
    val pinterest: String? = null,
    val snapchat: String? = null,
    val threads: String? = null,
    val tiktok: String? = null,
    val twitch: String? = null,
    val twitter: String? = null,
    val youtube: String? = null,
)
