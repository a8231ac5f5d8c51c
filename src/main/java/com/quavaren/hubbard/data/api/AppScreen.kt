package com.quavaren.hubbard.data.api

/**
 * The in-app screens a menu item can name, as the API writes them.
 */
enum class AppScreen(val apiName: String) {
    /**
     * Matched against the API text exactly, case included.
     */
    REWARDS("rewards"),
    LOGIN("login"),
}

/**
 * The screen this API name stands for, or null for any other text.
 */
fun String.toAppScreen(): AppScreen? = AppScreen.values().firstOrNull { it.apiName == this }
