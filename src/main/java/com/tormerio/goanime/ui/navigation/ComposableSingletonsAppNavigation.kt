/*
 * Holds the navigation destination bodies as single lambda instances. The detail destination
 * ignores its back stack entry, while the player destination decodes the typed PlayerScreen route
 * from the entry and passes its ids into VideoPlayerState.
 */
package com.tormerio.goanime.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.tormerio.goanime.ui.player_screen.VideoPlayerState

internal object ComposableSingletonsAppNavigation {
    /**
     * The back stack entry goes unused because AnimeDetailScreen is called with no route
     * arguments.
     */
    val animeDetailScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        @Composable { AnimeDetailScreen() }

    val playerScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        @Composable { navBackStackEntry ->
            val movieId = navBackStackEntry.toRoute<ScreenRoutes.PlayerScreen>().movieId
            // Each toRoute call decodes the same PlayerScreen route from this entry, so all three
            // reads agree.
            val licenseTypeID = navBackStackEntry.toRoute<ScreenRoutes.PlayerScreen>().licenseTypeID
            // Arguments go positionally as client reference ID, license type ID, then movie ID.
            VideoPlayerState(
                navBackStackEntry.toRoute<ScreenRoutes.PlayerScreen>().clientReferenceID,
                licenseTypeID,
                movieId,
            )
        }
}
