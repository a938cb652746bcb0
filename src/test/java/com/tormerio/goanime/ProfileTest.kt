/*
 * Covers the profile tab for the viewer under language "nl": moving to it and back, switching the
 * app to English, sharing the app and logging out. Besides the screens, it checks what SharedPref
 * and SessionManager hold afterwards. SubscribedProfileTest repeats the setup with a subscription
 * recorded through BackendRule's block, and expects the subscribed header instead of "BASIS
 * ACCOUNT".
 */
package com.tormerio.goanime

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl", loginAs = BackendRule.VIEWER)

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Waits for the home grid before clicking the bottom-bar tab, and takes the logout label as
     * the sign that the profile screen is shown.
     */
    private fun openProfile() {
        compose.waitForText("SKY COURIER")
        compose.onNodeWithText("Profiel").performClick()
        compose.waitForText("Uitloggen")
    }

    @Test
    fun bottomBarOpensProfileWithTheBasicAccountHeader() {
        openProfile()
        compose.onNodeWithText("BASIS ACCOUNT").assertExists()
        compose.onNodeWithText("Home").performClick()
        compose.waitForText("SKY COURIER")
    }

    @Test
    fun languageSheetSwitchesToEnglish() {
        openProfile()
        compose.onNodeWithText("Taal").performClick()
        compose.waitForText("Engels/English")
        compose.onNodeWithText("Engels/English").performClick()
        // Once English is picked, the sheet's confirm label is already "Next", and the choice is
        // saved by the time the following assert runs.
        compose.onNodeWithText("Next").performClick()
        assertEquals("en", SharedPref.loadLanguagePreference(backend.context))
        // Going home and back to the profile checks that the bottom bar and the profile screen now
        // show English labels.
        compose.onNodeWithText("Home").performClick()
        compose.waitForText("Profile")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Log out")
    }

    @Test
    fun shareStartsTheChooser() {
        openProfile()
        compose.onNodeWithText("Deel deze app").performClick()
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; the inner intent's text carries the
        // message and the link.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Kijk anime op GoAnime: https://www.videoapp.example/movies", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun logOutClearsTheSessionAndOpensTheLanguagePicker() {
        openProfile()
        compose.onNodeWithText("Uitloggen").performClick()
        compose.waitForText("Kies je taal")
        // Logging out must clear both the auth token and the saved language, which matches the
        // language picker appearing again.
        assertNull(SessionManager.getAuthToken(backend.context))
        assertNull(SharedPref.loadLanguagePreference(backend.context))
    }
}

@RunWith(RobolectricTestRunner::class)
class SubscribedProfileTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl", loginAs = BackendRule.VIEWER) {
        // The subscription ends at midnight a month from today, in the form yyyy-MM-ddT00:00:00,
        // so it is still in force on any day the test runs.
        recordSubscription(BackendRule.VIEWER, LocalDate.now().plusMonths(1).toString() + "T00:00:00")
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aValidSubscriptionShowsUnlimited() {
        compose.waitForText("SKY COURIER")
        // Opening the profile waits up to 5 s until SharedPref holds a string preference; only
        // then is "UNLIMITED" expected in the header.
        compose.waitUntil(5_000) { SharedPref.loadStringPreference(backend.context) != null }
        compose.onNodeWithText("Profiel").performClick()
        compose.waitForText("UNLIMITED")
    }
}
