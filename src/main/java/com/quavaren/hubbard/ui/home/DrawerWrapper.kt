package com.quavaren.hubbard.ui.home

import com.quavaren.hubbard.NavigationViewModel
import com.quavaren.hubbard.data.api.Drawer
import com.quavaren.hubbard.data.navigation.Destination

/**
 * A home drawer shown as a row of items, with its heading and its "see all".
 */
class DrawerWrapper(
    private val drawer: Drawer,
    private val navigationViewModel: NavigationViewModel?,
) {
    /**
     * Other drawer kinds have no heading and give null.
     */
    val label: String? = when (drawer) {
        is Drawer.Podcasts -> drawer.label
        is Drawer.Episodes -> drawer.label
        is Drawer.Videos -> drawer.label
        is Drawer.Posts -> drawer.label
        is Drawer.Rewards -> drawer.label
        is Drawer.Slider -> drawer.label
        else -> null
    }

    /**
     * Opens the drawer's full list.
     */
    fun onSeeAllClick() {
        // Does nothing while navigationViewModel is null.
        navigationViewModel?.navigateTo(Destination.DrawerList(drawer))
    }
}
