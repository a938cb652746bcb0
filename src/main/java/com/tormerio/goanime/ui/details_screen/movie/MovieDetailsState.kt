/*
 * Shows a movie's details from the view model's state, picking a tablet or phone layout. The watch
 * button goes through the view model, while the subscribe and buy buttons open the shop in a
 * browser. When the effect starts, it requests the details and then feeds the view model's actions
 * into MovieActionCollector, which navigates to the player.
 */
package com.tormerio.goanime.ui.details_screen.movie

import android.content.Intent
import android.net.Uri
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
import com.tormerio.goanime.domain.model.MovieDetailsEntity

@Composable
fun MovieDetailsState(
    movieId: String,
    viewModel: DetailsMovieViewModel = hiltViewModel(),
    navController: NavController
) {
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    // The effect is keyed on the action flow, so it starts again, fetching and collecting afresh,
    // only if a different flow object is supplied.
    LaunchedEffect(viewModel.action) {
        // The fetch must come before collect, because collect suspends until the flow completes
        // and code after it would wait until then.
        viewModel.getMovieDetails(movieId)
        viewModel.action.collect(
            MovieActionCollector(movieId = movieId, navController)
        )
    }

    when (uiState) {
        DetailsState.Loading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = colorResource(R.color.main))
        }

        // Empty draws nothing at all, leaving the screen blank.
        DetailsState.Empty -> {}
        is DetailsState.Error -> Text((uiState as DetailsState.Error<String>).error)
        is DetailsState.Content -> {
            // The explicit casts are needed because uiState is a delegated property, which Kotlin
            // will not smart-cast after the is check.
            val content = uiState as DetailsState.Content<MovieDetailsEntity>
            // The same licenseAction goes to the layout and is handed back to performAction,
            // together with content.data.id, when watch is pressed.
            val action = content.licenseAction

            // Both layouts receive identical handlers. The buy link uses the screen's movieId
            // argument rather than content.data.id, so the two ids are assumed to match.
            if (context.isTablet()) {
                MovieDetailsScreenTablet(
                    movieDetailsEntity = content.data,
                    licenseAction = action,
                    onWatchMovieClick = { viewModel.performAction(content.licenseAction, content.data.id) },
                    onSubsClick = {
                        val browseIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.video-shop.example/Subscription"))
                        context.startActivity(browseIntent)
                    },
                    onBuyClick = {
                        val browseIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.video-shop.example/basket/add?id=${movieId}")
                        )
                        context.startActivity(browseIntent)
                    }
                )
            } else {
                MovieDetailsScreen(
                    movieDetailsEntity = content.data,
                    licenseAction = action,
                    onWatchMovieClick = { viewModel.performAction(content.licenseAction, content.data.id) },
                    onSubsClick = {
                        val browseIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.video-shop.example/Subscription"))
                        context.startActivity(browseIntent)
                    },
                    onBuyClick = {
                        val browseIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.video-shop.example/basket/add?id=${movieId}")
                        )
                        context.startActivity(browseIntent)
                    }
                )
            }
        }

    }
}
