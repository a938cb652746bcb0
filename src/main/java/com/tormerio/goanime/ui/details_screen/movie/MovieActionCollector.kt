package com.tormerio.goanime.ui.details_screen.movie

import androidx.navigation.NavController
import com.tormerio.goanime.common.AVOD
import com.tormerio.goanime.common.SVOD
import com.tormerio.goanime.common.TVOD
import com.tormerio.goanime.ui.navigation.ScreenRoutes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Navigates to the player. The screen's movieId becomes the route's clientReferenceID, and each action's own
 * movieId becomes the route's movieId.
 */
class MovieActionCollector(private val movieId: String, private val navController: NavController) :
    FlowCollector<MovieAction> {
    override suspend fun emit(value: MovieAction) {
        when (value) {
            is MovieAction.WatchMovie -> {
                // Player mode: TVOD for a rental, SVOD for any other licence type
                val licenseTypeId = if (value.type == "TVOD") TVOD else SVOD
                navController.navigate(
                    ScreenRoutes.PlayerScreen(
                        clientReferenceID = movieId,
                        movieId = value.movieId,
                        licenseTypeID = licenseTypeId
                    )
                )
            }

            is MovieAction.WatchWithCommercial -> {
                // A fixed mode that ignores the licence type, unlike the TVOD/SVOD choice above.
                navController.navigate(
                    ScreenRoutes.PlayerScreen(
                        clientReferenceID = movieId,
                        movieId = value.movieId,
                        licenseTypeID = AVOD
                    )
                )
            }
            // Rent, subscribe and the choice of both open the shop from the screen's own buttons.
            else -> {}
        }
    }
}
