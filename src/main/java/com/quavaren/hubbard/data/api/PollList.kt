package com.quavaren.hubbard.data.api

import com.squareup.moshi.JsonClass

/**
 * Parsed for its presence only; no field of it is read yet.
 */
@JsonClass(generateAdapter = true)
class PollList
