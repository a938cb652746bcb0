/*
 * Shows the home grid of anime titles, driven by two state flows from HomeViewModel.
 * HomeScreenState reads the stored language and sends one load intent. It then shows a spinner,
 * the grid or an error text according to the anime state, and stores the subscription's validTo
 * string when the subscription state succeeds. HomeScreen reads that same string back through the
 * keyless SharedPref string pair to decide whether a full-width banner heads the grid. It lays out
 * the cards, routes a tap to a season or movie detail screen, and closes the task on back.
 * HomePreview renders HomeScreen with a fixed sample list.
 */
package com.tormerio.goanime.ui.home_screen

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.tormerio.goanime.R
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.common.getLanguageId
import com.tormerio.goanime.common.isSubscriptionValid
import com.tormerio.goanime.common.isTablet
import com.tormerio.goanime.domain.model.AnimeEntity
import com.tormerio.goanime.domain.model.MetadataEntity
import com.tormerio.goanime.ui.navigation.ScreenRoutes

/**
 * Entry composable for the home route; when no view model is passed, hiltViewModel supplies one
 * from the current view model store owner.
 */
@Composable
fun HomeScreenState(
    navController: NavController,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Collect the current state from the ViewModel
    val state by viewModel.state.collectAsState()
    // Collected separately from the anime state, so either flow changing recomposes this function
    // and re-runs both when blocks.
    val stateSubscription by viewModel.subscriptionState.collectAsState()
    val context = LocalContext.current
    // Held here rather than inside HomeScreen, so the scroll position survives HomeScreen leaving
    // composition during a Loading phase and coming back on Success.
    val listState = rememberLazyGridState()

    // Keyed on Unit, so the load intent goes out once per entry into composition, not on every
    // recomposition; returning to this screen sends it again.
    LaunchedEffect(Unit) {
        val language = SharedPref.loadLanguagePreference(context = context)
        // Fall back to language id 60 when no preference is stored
        val languageId = language?.let { getLanguageId(it) } ?: 60
        // The intent always carries an id: a stored language passes through getLanguageId, and a
        // missing preference or a null mapping both yield 60.
        viewModel.userIntent.send(HomeIntent.LoadAnimeList(languageId)) // Send an intent to load data
    }

    // Each branch casts state explicitly because a property delegated with by cannot be smart
    // cast.
    when (state) {
        is HomeState.Idle -> {
            // handle idle state if necessary
        }

        is HomeState.Loading -> {
            // A full-screen Box centres the spinner, replacing the grid entirely while loading.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.main)
                )
            }
        }

        is HomeState.Success -> {
            // Display the list of anime when data is successfully loaded
            HomeScreen(
                animeList = (state as HomeState.Success).animeList,
                context = context,
                navHostController = navController,
                listState = listState
            )
        }

        is HomeState.Error -> {
            // Display an error message if there's a problem loading data
            Text(text = "Error: ${(state as HomeState.Error).error}")
        }
    }

    // This runs in the composition body, not in an effect, so the save repeats on every
    // recomposition while the state stays Success; Error and Idle leave the stored value as it
    // was.
    when (stateSubscription) {
        is SubscriptionState.Error -> {
        }

        is SubscriptionState.Success -> {
            // The first when composes HomeScreen before this save runs, and HomeScreen's
            // preference read is not observable state. A newly stored date therefore affects the
            // banner only the next time HomeScreen recomposes.
            SharedPref.saveStringPreference(
                context = context,
                value = (stateSubscription as SubscriptionState.Success).subscriptions.validTo
            )
        }

        SubscriptionState.Idle -> {

        }
    }
}

/**
 * Renders the grid from an already loaded list; the context parameter drives layout decisions,
 * while LocalContext is read again only to reach the Activity.
 */
@Composable
fun HomeScreen(
    animeList: List<AnimeEntity>,
    context: Context,
    navHostController: NavController,
    listState: LazyGridState
) {
    // Load subscription validity state
    val isSubscriptionValid =
        SharedPref.loadStringPreference(context = context)?.let { isSubscriptionValid(it) }

    // Determine number of columns based on screen width
    val columns = calculateColumns(context)

    // Activity context for handling back actions
    val activity = LocalContext.current as? Activity

    // Main layout container
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Lazy grid for displaying anime items
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (!isTablet(context)) 3 else columns),
            modifier = Modifier.padding(horizontal = if (isTablet(context)) 32.dp else 0.dp),
            state = listState
        ) {
            // Display banner card if subscription is not valid
            if (isSubscriptionValid == false || isSubscriptionValid == null) {
                // The span matches the grid's column count, so the banner fills a whole row. It
                // spans 3 on a phone, and 4 on a tablet whose smallest width is 850 dp. The banner
                // appears when isSubscriptionValid is null (nothing stored) as well as when it is
                // false.
                item(span = {
                    GridItemSpan(if (!isTablet(context)) 3 else columns)
                }) {
                    // Tablets get wider side padding, 64 dp instead of 32 dp, to match the extra
                    // 32 dp grid padding applied to them.
                    BannerCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = if (isTablet(context)) 64.dp else 32.dp,
                                end = if (isTablet(context)) 64.dp else 32.dp,
                                top = 16.dp,
                                bottom = 8.dp
                            ),
                        context
                    )
                }
            }
            // Display anime items
            items(animeList) { animeItem ->
                AnimeItemCard(
                    animeInfo = animeItem,
                    onAnimeClick = {
                        if (animeItem.isSeason) {
                            // Season entries pass both the client reference and the season number,
                            // so the detail screen can open that specific season.
                            navHostController.navigate(
                                ScreenRoutes.DetailsSeasonScreen(
                                    id = animeItem.animeClientReference,
                                    seasonNumber = animeItem.seasonNumber
                                )
                            )
                        } else {
                            // Non-season entries pass only the client reference; seasonNumber is
                            // ignored on this path.
                            navHostController.navigate(
                                ScreenRoutes.DetailsMovieScreen(
                                    id = animeItem.animeClientReference
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    // Handling back navigation
    BackHandler {
        // finishAffinity finishes this activity and any below it in the same task, so back leaves
        // the app instead of popping the nav stack. If the context is not an Activity, the safe
        // call does nothing, yet the handler still consumes the back press.
        activity?.finishAffinity()
    }
}

/**
 * Used only for tablets; on phones the grid and banner span are fixed at 3 regardless of this
 * result.
 */
fun calculateColumns(context: Context): Int {
    // The smallest width is the shorter screen side in dp, so the column count does not change
    // when the device rotates.
    val width = context.resources.configuration.smallestScreenWidthDp
    // Thresholds are tested from largest down and the first match wins. For example, 720 gives 3,
    // 1024 gives 5, exactly 1200 gives 6, and 599 gives 2.
    return when {
        width >= 1200 -> 6 // Xlarge devices
        width >= 1000 -> 5 // Large devices
        width >= 800 -> 4 // Normal devices
        width >= 600 -> 3 // Small devices
        else -> 2 // Small phones
    }
}


/**
 * Two preview configurations are declared: the default size and a 320×480 dp one.
 */
@Preview(showBackground = true)
@Composable
@Preview(showBackground = true, widthDp = 320, heightDp = 480)
fun HomePreview() {
    // Six identical entries, all with isSeason true, so a tap in the preview would take the season
    // route.
    val list = listOf(
        AnimeEntity(
            id = 0,
            animeClientReference = "asdas",
            title = "Naruto",
            isSeason = true,
            seasonNumber = 1,
            coverUrl = "https://cdn.example/images/Movie_20856_60.jpg?width=300&height=450&scale=both&quality=80&404=images/d81baf2d-4553-42ed-bc88-de58f4962083_nocover_portrait.jpg&v=3e0c48d2-3220-4bcc-8b21-59d9cf74f38f",
            metadata = MetadataEntity(
                listOf("", "")
            ),
            tvShowName = "Hunter"
        ),
        AnimeEntity(
            id = 0,
            animeClientReference = "asdas",
            title = "Naruto",
            isSeason = true,
            seasonNumber = 1,
            coverUrl = "https://cdn.example/images/Movie_20856_60.jpg?width=300&height=450&scale=both&quality=80&404=images/d81baf2d-4553-42ed-bc88-de58f4962083_nocover_portrait.jpg&v=3e0c48d2-3220-4bcc-8b21-59d9cf74f38f",
            metadata = MetadataEntity(
                listOf("", "")
            ),
            tvShowName = "Hunter"
        ),
        AnimeEntity(
            id = 0,
            animeClientReference = "asdas",
            title = "Naruto",
            isSeason = true,
            seasonNumber = 1,
            coverUrl = "https://cdn.example/images/Movie_20856_60.jpg?width=300&height=450&scale=both&quality=80&404=images/d81baf2d-4553-42ed-bc88-de58f4962083_nocover_portrait.jpg&v=3e0c48d2-3220-4bcc-8b21-59d9cf74f38f",
            metadata = MetadataEntity(
                listOf("", "")
            ),
            tvShowName = "Hunter"
        ),
        AnimeEntity(
            id = 0,
            animeClientReference = "asdas",
            title = "Naruto",
            isSeason = true,
            seasonNumber = 1,
            coverUrl = "https://cdn.example/images/Movie_20856_60.jpg?width=300&height=450&scale=both&quality=80&404=images/d81baf2d-4553-42ed-bc88-de58f4962083_nocover_portrait.jpg&v=3e0c48d2-3220-4bcc-8b21-59d9cf74f38f",
            metadata = MetadataEntity(
                listOf("", "")
            ),
            tvShowName = "Hunter"
        ),
        AnimeEntity(
            id = 0,
            animeClientReference = "asdas",
            title = "Naruto",
            isSeason = true,
            seasonNumber = 1,
            coverUrl = "https://cdn.example/images/Movie_20856_60.jpg?width=300&height=450&scale=both&quality=80&404=images/d81baf2d-4553-42ed-bc88-de58f4962083_nocover_portrait.jpg&v=3e0c48d2-3220-4bcc-8b21-59d9cf74f38f",
            metadata = MetadataEntity(
                listOf("", "")
            ),
            tvShowName = "Hunter"
        ),
        AnimeEntity(
            id = 0,
            animeClientReference = "asdas",
            title = "Naruto",
            isSeason = true,
            seasonNumber = 1,
            coverUrl = "https://cdn.example/images/Movie_20856_60.jpg?width=300&height=450&scale=both&quality=80&404=images/d81baf2d-4553-42ed-bc88-de58f4962083_nocover_portrait.jpg&v=3e0c48d2-3220-4bcc-8b21-59d9cf74f38f",
            metadata = MetadataEntity(
                listOf("", "")
            ),
            tvShowName = "Hunter"
        )

    )
    // A fresh nav controller and grid state let HomeScreen render without the view model or the
    // load intent.
    val controller = rememberNavController()
    val context = LocalContext.current
    val listState = rememberLazyGridState()
    HomeScreen(
        animeList = list,
        context = context,
        navHostController = controller,
        listState = listState
    )
}
