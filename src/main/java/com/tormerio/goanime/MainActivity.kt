package com.tormerio.goanime

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import com.tormerio.goanime.ui.navigation.BottomNavigationBar

/** The one activity: the navigation host with the bottom bar, in the app's dark and yellow theme. */
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme(primary = Color.Yellow, background = Color.Black, surface = Color.Black)) {
                BottomNavigationBar()
            }
        }
    }
}
