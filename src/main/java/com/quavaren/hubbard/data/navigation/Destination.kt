package com.quavaren.hubbard.data.navigation

import android.net.Uri

/**
 * Where the app can go.
 */
sealed class Destination {
    data class Artist(val id: String) : Destination()

    class Login : Destination()

    data class Reward(val id: Int) : Destination()

    object Rewards : Destination()

    object SamsungPopup : Destination()

    /**
     * Outside the app, opened by the system.
     */
    data class External(val uri: Uri) : Destination()
}
