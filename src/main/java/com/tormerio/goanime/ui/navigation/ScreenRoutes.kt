/*
 * Navigation destinations, each a serializable type implementing one marker interface, so a route
 * and any arguments it carries can be encoded by kotlinx.serialization.
 */
package com.tormerio.goanime.ui.navigation

import kotlinx.serialization.Serializable

interface ScreenRoutes {
    @Serializable
    data object SplashScreen : ScreenRoutes

    @Serializable
    data object LoginAndLanguage : ScreenRoutes
    @Serializable
    data object Login : ScreenRoutes
    @Serializable
    data object Home : ScreenRoutes
    @Serializable
    data object AnimeDetail : ScreenRoutes


    @Serializable
    data object Profile : ScreenRoutes
    @Serializable
    data object AppEntryPoint : ScreenRoutes

    /**
     * Unlike the argument-free objects above, these data classes serialize their constructor
     * properties as route arguments.
     */
    @Serializable
    data class DetailsSeasonScreen(val id: String, val seasonNumber: Int) : ScreenRoutes
    @Serializable
    data class DetailsMovieScreen(val id: String) : ScreenRoutes

    /**
     * All three values are required, with no defaults.
     */
    @Serializable
    data class PlayerScreen(
        val clientReferenceID: String,
        val movieId: Int,
        val licenseTypeID: Int
    ) : ScreenRoutes


}
