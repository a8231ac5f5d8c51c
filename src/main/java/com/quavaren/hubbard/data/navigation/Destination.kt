package com.quavaren.hubbard.data.navigation

import android.net.Uri
import com.quavaren.hubbard.data.api.AppScreen
import com.quavaren.hubbard.data.api.Drawer

/**
 * Where the app can go.
 */
sealed class Destination {
    data class Artist(val id: String) : Destination()

    /**
     * Login is a plain class, not an object, so each Login is a distinct instance and no two are
     * equal.
     */
    class Login : Destination()

    data class Reward(val id: Int) : Destination()

    object Rewards : Destination()

    object SamsungPopup : Destination()

    /**
     * The timeline card of a stream; null is the main stream.
     */
    data class Timeline(val streamId: String?) : Destination()

    /**
     * The full list of a home drawer.
     */
    data class DrawerList(val drawer: Drawer) : Destination()

    /**
     * Outside the app, opened by the system.
     */
    data class External(val uri: Uri) : Destination()

    companion object {
        /**
         * A screen of the app; id, when it names one, picks the entry the screen shows.
         */
        fun fromAppScreen(screen: AppScreen, id: String?): Destination = when (screen) {
            // A REWARDS id that parses as an Int opens that reward. A null or non-numeric id opens
            // the full list.
            AppScreen.REWARDS -> id?.toIntOrNull()?.let { Reward(it) } ?: Rewards
            AppScreen.LOGIN -> Login()
        }
    }
}
