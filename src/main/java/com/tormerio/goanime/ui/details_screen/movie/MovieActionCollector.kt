package com.tormerio.goanime.ui.details_screen.movie

import androidx.navigation.NavController
import com.tormerio.goanime.ui.navigation.ScreenRoutes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Navigates to the player. The screen's movieId becomes the route id, and each action's own
 * movieId becomes contentId.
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
                        id = movieId,
                        contentId = value.movieId,
                        action = examType
                    )
                )
            }

            is MovieAction.WatchWithCommercial -> {
                // A fixed mode that ignores the licence type, unlike the 1/2 choice above.
                navController.navigate(
                    ScreenRoutes.PLayerScreen(
                        id = movieId,
                        contentId = value.movieId,
                        action = 5
                    )
                )
            }
        }
    }
}
