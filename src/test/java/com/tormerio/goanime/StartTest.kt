/*
 * Starts from BackendRule's defaults, with no language or login given, and checks that the splash
 * comes first and the language picker follows.
 */
package com.tormerio.goanime

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallShowsSplashThenLanguagePicker() {
        // With the clock frozen, the splash is still on screen for the first assert. Advancing 2.5
        // s moves past it before automatic advancing resumes and the picker is awaited.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Splash").assertExists()
        compose.mainClock.advanceTimeBy(2_500)
        compose.mainClock.autoAdvance = true
        compose.waitForText("Kies je taal")
        compose.onNodeWithText("Nederlands/Dutch").assertIsDisplayed()
        compose.onNodeWithText("Engels/English").assertIsDisplayed()
    }
}
