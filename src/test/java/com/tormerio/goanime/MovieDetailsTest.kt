/*
 * Drives MainActivity under Robolectric with BackendRule set up for language "nl" and the viewer
 * account, then opens a film from the home grid and checks its details screen, its buttons and
 * what those buttons send. Each test starts with openFilm, then reads either the play requests the
 * backend recorded or the intent Robolectric recorded as started.
 */
package com.tormerio.goanime

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Native graphics, so the synopsis is measured and clipped as on a device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MovieDetailsTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl", loginAs = BackendRule.VIEWER)

    /**
     * Order 1 makes this rule run inside the backend rule, so MainActivity is launched only after
     * BackendRule has set up; with the orders swapped the activity would start first.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The grid shows titles in capitals ("SKY COURIER") while the details screen writes them as
     * given ("Sky Courier"), so callers pass the grid's form here.
     */
    private fun openFilm(title: String) {
        compose.waitForText(title)
        compose.onNodeWithText(title).performClick()
    }

    @Test
    fun detailsOfAFilmWithTheButtonsOfAnUnpaidViewer() {
        openFilm("SKY COURIER")
        compose.waitForText("Sky Courier")
        compose.onNodeWithText("Film • 112 min • 2023").assertExists()
        compose.onNodeWithText("Film kijken").assertExists()
        compose.onNodeWithText("Abonneren").assertExists()
        // Genre, running time and cast are checked only after the synopsis has been expanded and
        // its label has turned to "Lees minder".
        compose.onNodeWithText("Lees meer", substring = true).performClick()
        compose.waitForText("Lees minder", substring = true)
        compose.onNodeWithText("Adventure").assertExists()
        compose.onNodeWithText("112 min").assertExists()
        compose.onNodeWithText("Haruto Mori").assertExists()
    }

    @Test
    fun watchOpensThePlayerWithTheAdSupportedLicence() {
        openFilm("SKY COURIER")
        compose.waitForText("Film kijken")
        compose.onNodeWithText("Film kijken").performClick()
        // Clicking only starts the request, so the test polls for up to ten seconds until a play
        // request body has been recorded, then reads its fields as JSON; a viewer who has paid for
        // nothing is expected to ask for licence type 5.
        compose.waitUntil(10_000) { backend.stub.playRequests.isNotEmpty() }
        assertEquals("MOV-2001", backend.stub.playRequests[0].get("MovieClientReferenceID").asString)
        assertEquals(5, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
    }

    @Test
    fun watchPlaysAHeldRentalWhileTheSubscriptionIsOnOffer() {
        // The rental of MOV-2003 (licence type 1) is recorded before the film is opened, so the
        // details fetched on opening already show it held, and Watch asks for type 1 while
        // Subscribe is still offered.
        backend.stub.recordPurchase(BackendRule.VIEWER, "MOV-2003", 1)
        openFilm("TEA HOUSE GHOSTS")
        compose.waitForText("Film kijken")
        compose.onNodeWithText("Abonneren").assertExists()
        compose.onNodeWithText("Film kijken").performClick()
        compose.waitUntil(10_000) { backend.stub.playRequests.isNotEmpty() }
        assertEquals(1, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
    }

    @Test
    fun rentOpensTheShopsBasket() {
        openFilm("TEA HOUSE GHOSTS")
        compose.waitForText("Huren")
        compose.onNodeWithText("Huren").performClick()
        // nextStartedActivity takes the next unconsumed intent passed to startActivity, here the
        // one fired by the Huren click; the URL adds the film's reference to the basket.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.video-shop.example/basket/add?id=MOV-2003", intent.dataString)
    }
}
