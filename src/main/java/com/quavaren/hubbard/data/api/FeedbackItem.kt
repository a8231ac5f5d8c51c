/*
 * Each feedback option is a parcelable sealed type, so option lists can pass between Android
 * components and be matched exhaustively by kind.
 */
package com.quavaren.hubbard.data.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FeedbackItem(open val label: String) : Parcelable {

    @Parcelize
    class LivePolls(override val label: String) : FeedbackItem(label)

    @Parcelize
    class Message(override val label: String) : FeedbackItem(label)

    @Parcelize
    class Audio(override val label: String) : FeedbackItem(label)

    @Parcelize
    class PhotoVideo(override val label: String) : FeedbackItem(label)

    /**
     * Only this option carries a link besides its label.
     */
    @Parcelize
    class CustomLink(override val label: String, val link: String) : FeedbackItem(label)
}
