package com.tormerio.goanime.ui.details_screen.movie

import androidx.navigation.NavController
import com.tormerio.goanime.ui.navigation.ScreenRoutes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Navigates to the player. The screen's movieId becomes the route's clientReferenceID, and each action's own
 * movieId becomes moveId.
 */
class MovieActionCollector(private val movieId: String, private val navController: NavController) :
    FlowCollector<MovieAction> {
    override suspend fun emit(value: MovieAction) {
        when (value) {
            is MovieAction.WatchMovie -> {
                // Player mode: 1 for TVOD, 2 for any other licence type
                val examType = if (value.type == "TVOD") 1 else 2
                navController.navigate(
                    ScreenRoutes.PLayerScreen(
                        clientReferenceID = movieId,
                        moveId = value.movieId,
                        licenseTypeID = examType
                    )
                )
            }

            is MovieAction.WatchWithCommercial -> {
                // A fixed mode that ignores the licence type, unlike the 1/2 choice above.
                navController.navigate(
                    ScreenRoutes.PLayerScreen(
                        clientReferenceID = movieId,
                        moveId = value.movieId,
                        licenseTypeID = 5
                    )
                )
            }
            // Rent, subscribe and the choice of both open the shop from the screen's own buttons.
            else -> {}
        }
    }
}
