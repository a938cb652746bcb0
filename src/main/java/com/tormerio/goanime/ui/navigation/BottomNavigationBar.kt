/*
 * Draws a bottom navigation bar with a Home and a Profile tab and highlights the tab that equals
 * the route read from the current back stack entry. Tapping a tab navigates to it while saving and
 * restoring per-tab state. Equal spacers on both sides narrow the tab area: 84dp each on phones,
 * and on tablets a width from getAdaptiveWidth that depends on orientation.
 */
package com.tormerio.goanime.ui.navigation

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import com.tormerio.goanime.R
import com.tormerio.goanime.common.isTablet

/**
 * Needs a NavController whose graph already has a start destination, because the click handler
 * pops up to it.
 */
@Composable
fun CustomNavigationBar(navController: NavController) {
    val navItems = listOf(
        ScreenRoutes.Home,
        ScreenRoutes.Profile
    )
    // Collecting the entry as state recomposes the bar after each navigation. A null entry leaves
    // currentRoute null, so no tab is selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.let { it.fromRoute() }
    val context = LocalContext.current

    // The transparent container and zero tonal elevation let the gradient show through, fading
    // from 10% black at the top to opaque black at the bottom.
    NavigationBar(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Black.copy(alpha = 0.1f),
                        Color.Black,
                    )
                )
            ),
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This left spacer and the matching one after the items center the tabs. On a phone
            // each is 84dp, so 168dp of the row's width is not available to the items.
            Spacer(modifier = Modifier.width(if (isTablet(context)) getAdaptiveWidth(context) else 84.dp))
            navItems.forEach { destination ->
                NavigationBarItem(
                    selected = currentRoute == destination,
                    onClick = {
                        navController.navigate(destination) {
                            // Popping back to the start destination keeps repeated tab taps from
                            // stacking entries, and saveState keeps the state of the popped
                            // screens.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            // launchSingleTop avoids a second copy when the current tab is tapped
                            // again, and restoreState brings back the state saved for that
                            // destination.
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                    icon = {
                        Icon(
                            imageVector = when (destination) {
                                // With navItems holding only Home and Profile, the Info fallback
                                // is not reached.
                                ScreenRoutes.Home -> Icons.Default.Home
                                ScreenRoutes.Profile -> Icons.Default.Person
                                else -> Icons.Default.Info
                            },
                            contentDescription = destination.toString(),
                            tint = if (currentRoute == destination) Color.White else Color.Gray
                        )
                    },
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .width(4.dp),
                    label = {
                        Text(
                            text = when (destination) {
                                ScreenRoutes.Home -> "Home"
                                ScreenRoutes.Profile -> stringResource(id = R.string.profile)
                                else -> "Info"
                            },
                            color = if (currentRoute == destination) Color.White else Color.Gray
                        )
                    },
                    alwaysShowLabel = true
                )
            }
            // This must stay the same width as the left spacer, or the tabs shift off center.
            Spacer(modifier = Modifier.width(if (isTablet(context)) getAdaptiveWidth(context) else 84.dp))
        }
    }

}


/**
 * Returns 360dp only for a tablet in landscape. Any other case, such as a tablet in portrait, gets
 * 124dp, so each side spacer takes 124dp there.
 */
fun getAdaptiveWidth(context: Context): Dp {
    val isTablet = isTablet(context)
    val orientation = context.resources.configuration.orientation
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    return when {
        isTablet && isLandscape -> 360.dp
        else -> 124.dp
    }

}
