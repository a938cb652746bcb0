/*
 * Builds the app's navigation shell: a Scaffold whose content is a NavHost of type-safe
 * ScreenRoutes destinations, starting at the splash screen. The fromRoute extension turns the
 * current back stack entry into a ScreenRoutes value, and the Scaffold uses that value to decide
 * whether to draw the bottom bar. Detail destinations read their arguments back from the entry
 * with toRoute. The season destination also reads the saved language preference from SharedPref
 * each time it composes.
 */
package com.tormerio.goanime.ui.navigation

import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.common.getLanguageId
import com.tormerio.goanime.ui.LoginOrLanguageScreen
import com.tormerio.goanime.ui.details_screen.movie.MovieDetailsState
import com.tormerio.goanime.ui.details_screen.serial.SeriesScreenState
import com.tormerio.goanime.ui.home_screen.HomeScreenState
import com.tormerio.goanime.ui.login.LoginScreenState
import com.tormerio.goanime.ui.profile_screen.ProfileScreen
import com.tormerio.goanime.ui.splash_screen.SplashScreen

/**
 * Hosts the whole navigation graph. The bottom bar appears only while the current destination maps
 * to Home or Profile, so splash, login, player and detail screens fill the screen. Before the
 * first entry exists, the safe call yields null, which is not in the list, so no bar is drawn.
 */
@Composable
fun BottomNavigationBar() {
    var state by remember { mutableIntStateOf(0) }
    // The controller is remembered here and handed to every screen, so all destinations push and
    // pop on this one back stack.
    val navController = rememberNavController()
    val context = LocalContext.current

    Scaffold(

        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            if (navController.currentBackStackEntryAsState().value?.let { it.fromRoute()} in listOf(ScreenRoutes.Home,ScreenRoutes.Profile))
            CustomNavigationBar(navController)
        },
        content = { paddingValues ->
            val nav: NavGraphBuilder.() -> Unit = remember(navController, context) {
                {
                        // The builder lambda is remembered with navController and context as keys,
                        // so the graph definition is rebuilt only when one of them changes, not on
                        // every recomposition of the Scaffold content.
                        composable<ScreenRoutes.SplashScreen> {
                            SplashScreen(navController)
                        }
                        composable<ScreenRoutes.AppEntryPoint>{
                            AppEntryPoint(navController)
                        }
                        composable<ScreenRoutes.Home> {
                            HomeScreenState(navController)
                        }
                        composable<ScreenRoutes.Profile> {
                            ProfileScreen(navController)
                        }
                        composable<ScreenRoutes.AnimeDetail> {
                            AnimeDetailScreen()
                        }
                        composable<ScreenRoutes.LoginAndLanguage>{
                            // On devices below API 33 this destination composes nothing, so
                            // navigating here shows only the Scaffold background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                LoginOrLanguageScreen(navController)
                            }
                        }
                        composable<ScreenRoutes.Login> {
                            LoginScreenState(
                                navController = navController
                            )
                        }
                        composable<ScreenRoutes.DetailsMovieScreen> { backStackEntry ->
                            val movieId = backStackEntry.toRoute<ScreenRoutes.DetailsMovieScreen>().id
                            MovieDetailsState(movieId = movieId, navController = navController)
                        }
                        composable<ScreenRoutes.DetailsSeasonScreen> { backStackEntry ->
                            val movieId = backStackEntry.toRoute<ScreenRoutes.DetailsSeasonScreen>().id
                            val seasonNumber = backStackEntry.toRoute<ScreenRoutes.DetailsSeasonScreen>().seasonNumber
                            // The preference is read on every composition of this entry. When
                            // nothing has been saved, the fixed fallback id is passed instead of
                            // one converted by getLanguageId.
                            val loadLanguagePreference = SharedPref.loadLanguagePreference(context)
                            val languageId = if (loadLanguagePreference != null)  getLanguageId(loadLanguagePreference) else 60
                            SeriesScreenState( navController = navController, seriesId = movieId, language = languageId, seasonNumber = seasonNumber)
                        }
                        composable<ScreenRoutes.PlayerScreen>(content = ComposableSingletonsAppNavigation.playerScreen)
                }
            }
            NavHost(
                navController = navController,
                startDestination = ScreenRoutes.SplashScreen,
                modifier = Modifier.padding(paddingValues),
                builder = nav
            )
        }
    )
}

/**
 * Fills the detail destination with a single white text label and takes no route arguments.
 */
@Composable
fun AnimeDetailScreen() {
    Text(modifier = Modifier.fillMaxSize(), text = "Anime Detail Screen", color = Color.White)
}

// Maps the current destination's route back to its ScreenRoutes entry, falling back to Home.
fun NavBackStackEntry?.fromRoute ():ScreenRoutes
{
    // Type-safe routes carry the qualified class name plus any argument template, e.g.
    // "com.tormerio.goanime.ui.navigation.ScreenRoutes.DetailsMovieScreen/{id}" becomes
    // "DetailsMovieScreen" after dropping the query, path and package parts. A null entry,
    // destination or route maps to Home.
    return  this?.
            destination?.
            route?.
            substringBefore("?")?.
            substringBefore("/")?.
            substringAfterLast(".")?.
            let {
                // Each listed simple class name is compared with the stripped route string.
                // Destinations that carry arguments are rebuilt with fixed placeholder values: for
                // example, a DetailsSeasonScreen route yields DetailsSeasonScreen("defaultId", 1).
                // Callers can therefore rely only on the type, never on the real id. Any name not
                // listed falls through to Home, which also makes the bottom bar appear for that
                // destination.
                when(it)
                {
                    ScreenRoutes.AppEntryPoint::class.simpleName -> ScreenRoutes.AppEntryPoint
                    ScreenRoutes.SplashScreen::class.simpleName -> ScreenRoutes.SplashScreen
                    ScreenRoutes.Home::class.simpleName -> ScreenRoutes.Home

                    ScreenRoutes.Profile::class.simpleName -> ScreenRoutes.Profile

                    ScreenRoutes.AnimeDetail::class.simpleName -> ScreenRoutes.AnimeDetail

                    ScreenRoutes.Login::class.simpleName -> ScreenRoutes.Login
                    ScreenRoutes.LoginAndLanguage::class.simpleName -> ScreenRoutes.LoginAndLanguage
                    ScreenRoutes.DetailsMovieScreen::class.simpleName -> ScreenRoutes.DetailsMovieScreen("defaultId")
                    ScreenRoutes.PlayerScreen::class.simpleName -> ScreenRoutes.PlayerScreen("defaultId", 0,0)
                    ScreenRoutes.DetailsSeasonScreen::class.simpleName -> ScreenRoutes.DetailsSeasonScreen("defaultId",1)
                    else -> ScreenRoutes.Home
                }
            } ?: ScreenRoutes.Home
}
