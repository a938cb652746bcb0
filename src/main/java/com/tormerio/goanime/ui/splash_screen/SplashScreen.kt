/*
 * Shows a full-screen splash image with a centred logo for a fixed time, then moves to the app
 * entry route. When it leaves, it removes itself from the back stack.
 */
package com.tormerio.goanime.ui.splash_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tormerio.goanime.R
import com.tormerio.goanime.ui.navigation.ScreenRoutes
import kotlinx.coroutines.delay

/** Time the splash art stays before AppEntryPoint picks the first screen. */
private const val SPLASH_MILLIS = 2_000L

@Composable
fun SplashScreen(navController: NavController) {
    // The background image is cropped to fill the screen, and the 180dp logo is drawn centred on
    // top of it.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.splash_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = "Splash",
            modifier = Modifier.size(180.dp)
        )
    }
    // Keyed on Unit, the effect starts once when the screen enters composition and does not
    // restart on recomposition. If the screen leaves early, the delay is cancelled and no
    // navigation happens.
    LaunchedEffect(Unit) {
        delay(SPLASH_MILLIS)
        // popUpTo with inclusive set also removes the splash route itself, so pressing Back on the
        // next screen cannot return here.
        navController.navigate(ScreenRoutes.AppEntryPoint) {
            popUpTo(ScreenRoutes.SplashScreen) { inclusive = true }
        }
    }
}
