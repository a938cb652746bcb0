/*
 * Shows the series details screen from SeriesViewModel's state. On first composition it sends a
 * LoadSeriesDetails intent. It then shows a spinner, the loaded details in a tablet or phone
 * layout, or an error text. Both layouts get the same callbacks: play opens the movie details
 * route for an episode, and a season change sends LoadEpisodes for this series and language.
 */
package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.tormerio.goanime.R
import com.tormerio.goanime.common.isTablet
import com.tormerio.goanime.ui.navigation.ScreenRoutes

@Composable
fun SeriesScreenState(
    model: SeriesViewModel = hiltViewModel(),
    navController: NavController,
    seriesId: String,
    language: Int,
    seasonNumber: Int
) {
    // Each new SeriesState the view model emits recomposes this function.
    val state by model.state.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition; later changes to
    // seriesId, language or seasonNumber do not restart it.
    LaunchedEffect(Unit) {
        model.handleIntent(SeriesIntent.LoadSeriesDetails(seriesId, language,seasonNumber))
    }

    // Binding the delegated property to a local lets the branches smart-cast it to Success or
    // Error.
    when (val state = state) {
        is SeriesState.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = colorResource(id = R.color.main))
            }
        }
        is SeriesState.Success -> {
            val series = state.seriesDetails
            val context = LocalContext.current
            if (isTablet(context)){
                // Inside onSeasonChange, seasonNumber is the lambda's argument, the season picked
                // on screen, while season gets this function's seasonNumber parameter.
                SerialTabletScreen(
                    seriesDetailsWithEpisodes = series,
                    onPlayClick = { episodeId, _ ->
                        navController.navigate(ScreenRoutes.DetailsMovieScreen(episodeId))
                    },
                    onSeasonChange = { seasonNumber ->
                        model.handleIntent(SeriesIntent.LoadEpisodes(seriesId, seasonNumber, language))
                    },
                    season = seasonNumber,
                    language = language,
                    entity = series.animeData,
                )
            }
            else{
                SeriesDetailsContent(
                    seriesDetailsWithEpisodes = series,
                    onPlayClick = { episodeId, _ ->
                        navController.navigate(ScreenRoutes.DetailsMovieScreen(episodeId))
                    },
                    onSeasonChange = { seasonNumber ->
                        model.handleIntent(SeriesIntent.LoadEpisodes(seriesId, seasonNumber, language))
                    },
                    initialSeason = seasonNumber,
                    mode = language,
                    entity = series.animeData,
                )
            }

        }
        is SeriesState.Error -> {
            Text("Error: ${state.message}")
        }
    }
}
