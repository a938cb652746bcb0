package com.tormerio.goanime

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun choosingEnglishSavesItAndShowsLoginInEnglish() {
        compose.waitForText("Engels/English")
        compose.onNodeWithText("Engels/English").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.waitForText("Forgot password")
        compose.onNodeWithText("E-mail address").assertExists()
        assertEquals("en", SharedPref.loadLanguagePreference(backend.context))
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl")

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun logIn(password: String) {
        compose.waitForText("Wachtwoord vergeten")
        compose.waitUntil(5_000) { SessionManager.getRegistrationToken(backend.context) != null }
        compose.onNodeWithText("E-mailadres").performTextInput(BackendRule.VIEWER)
        compose.onNodeWithText("Wachtwoord").performTextInput(password)
        compose.onNodeWithText("Log in").performClick()
    }

    @Test
    fun goodLoginSavesTheTokenAndOpensHome() {
        logIn(BackendRule.PASSWORD)
        compose.waitForText("Abonneer vandaag")
        assertTrue(SessionManager.getAuthToken(backend.context)!!.startsWith("Bearer "))
        compose.waitForText("SKY COURIER")
        val contentCall = backend.stub.requests.indexOfLast { it.startsWith("GET /api/overview/movieseason") }
        assertEquals(SessionManager.getAuthToken(backend.context), backend.stub.requestHeaders[contentCall]["Authorization"])
    }

    @Test
    fun wrongPasswordShowsInvalidClient() {
        logIn("wrong-password")
        compose.waitForText("Onjuist e-mailadres of wachtwoord")
        assertEquals(null, SessionManager.getAuthToken(backend.context))
    }
}

@RunWith(RobolectricTestRunner::class)
class OfflineLoginTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl") { stop() }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun loginOpensAndRefusesWithoutTheIdentityService() {
        compose.waitForText("Wachtwoord vergeten")
        compose.onNodeWithText("E-mailadres").performTextInput(BackendRule.VIEWER)
        compose.onNodeWithText("Wachtwoord").performTextInput(BackendRule.PASSWORD)
        compose.onNodeWithText("Log in").performClick()
        compose.waitForText("Onjuist e-mailadres of wachtwoord")
        assertEquals(null, SessionManager.getRegistrationToken(backend.context))
    }
}
