/*
 * Keeps one shared composable lambda that draws a white close icon for the player-with-ad screen.
 */
package com.tormerio.goanime.ui.player_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsPlayerWithAd {
    /**
     * The content description labels the icon for accessibility services, since the icon itself
     * has no visible text.
     */
    val closeIcon: @Composable (() -> Unit) =
        @Composable {
            Icon(
                Icons.Default.Close,
                contentDescription = "Close Player",
                tint = Color.White,
            )
        }
}
