package com.tormerio.goanime

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSheetsTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl")

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun open(button: String, sheetText: String) {
        compose.waitForText(button)
        compose.waitUntil(5_000) { backend.stub.requests.any { it.startsWith("POST /connect/token") } }
        compose.onNodeWithText(button).performClick()
        compose.waitForText(sheetText)
    }

    /** Types into the sheet's field with this label (the Login screen has its own e-mail and password). */
    private fun type(label: String, text: String) {
        compose.onAllNodesWithText(label).onLast().performTextInput(text)
    }

    /** The success dialog's OK button. */
    private fun closeSuccessDialog() =
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(isDialog()) and hasText("OK")).performClick()

    private fun register(firstName: String, lastName: String, email: String, password: String, confirm: String = password) {
        open("Registreer", "REGISTREREN")
        type("Voornaam", firstName)
        type("Achternaam", lastName)
        type("E-mailadres", email)
        type("Wachtwoord", password)
        type("Controle wachtwoord", confirm)
        compose.onAllNodesWithText("Registreer").onLast().performScrollTo().performClick()
    }

    private fun accountCalls() = backend.stub.requests.count { it == "POST /api/account" }

    @Test
    fun registrationSucceedsAndClosingTheDialogClosesTheSheet() {
        register("Nina", "Nieuw", "nina@goanime.test", "longenough1")
        compose.waitForText("Registratie gelukt")
        val request = JSONObject(backend.stub.requestBodies[backend.stub.requests.indexOf("POST /api/account")])
        assertEquals("nl", request.getString("Language"))
        assertEquals("Nieuw", request.getString("Lastname"))
        assertEquals("1111", request.getString("PinCode"))
        assertTrue(backend.userToken("nina@goanime.test", "longenough1").isNotEmpty())
        closeSuccessDialog()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("REGISTREREN").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun serverErrorsLandOnTheirFields() {
        register("Vera", "", BackendRule.VIEWER, "short")
        compose.waitForText("Dit e-mailadres is al in gebruik")
        compose.onNodeWithText("Achternaam is verplicht").assertExists()
        compose.onNodeWithText("Wachtwoord is te kort").assertExists()
        assertEquals(1, accountCalls())
    }

    @Test
    fun differentConfirmationIsRefusedWithoutARequest() {
        register("Vera", "Viewer", "vera2@goanime.test", "longenough1", "longenough2")
        compose.waitForText("Wachtwoorden komen niet overeen")
        assertEquals(0, accountCalls())
    }

    @Test
    fun resetForAKnownEmailShowsTheSentDialog() {
        open("Wachtwoord vergeten", "Stuur e-mail")
        type("E-mailadres", BackendRule.VIEWER)
        compose.onNodeWithText("Stuur e-mail").performClick()
        compose.waitForText("We hebben je een e-mail gestuurd om je wachtwoord opnieuw in te stellen.")
        closeSuccessDialog()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Stuur e-mail").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun resetRefusesAnEmptyEmailLocallyAndShowsTheServersMessage() {
        open("Wachtwoord vergeten", "Stuur e-mail")
        compose.onNodeWithText("Stuur e-mail").performClick()
        compose.waitForText("E-mailadres is verplicht")
        assertFalse(backend.stub.requests.any { it.contains("resetpassword") })
        type("E-mailadres", "nobody@goanime.test")
        compose.onNodeWithText("Stuur e-mail").performClick()
        compose.waitForText("No account with this e-mail address")
    }
}
