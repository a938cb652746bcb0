package com.tormerio.goanime

import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tormerio.goanime.ui.player_screen.VideoPlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl", loginAs = BackendRule.VIEWER)

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun watch(title: String) {
        compose.waitForText(title)
        compose.onNodeWithText(title).performClick()
        compose.waitForText("Film kijken")
        compose.onNodeWithText("Film kijken").performClick()
        compose.waitUntil(10_000) { backend.stub.playRequests.isNotEmpty() }
    }

    private fun fullScreen() = compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    @Test
    fun theAdSupportedLicencePlaysThroughTheAdSupportedPlayer() {
        watch("SKY COURIER")
        assertEquals(5, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
        compose.waitUntil(10_000) { fullScreen() }
    }

    @Test
    fun aRentedFilmPlaysAndReportsItsStatisticsAndPosition() {
        backend.stub.recordPurchase(BackendRule.VIEWER, "MOV-2002", 1)
        watch("NEON SAMURAI")
        assertEquals(1, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
        // ExoPlayer's own threads run on Robolectric's clock: step it until the player asks for the stream.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            backend.stub.requests.any { it.startsWith("GET /media/MOV-2002/") }
        }
        compose.mainClock.advanceTimeBy(31_000)
        compose.waitUntil(10_000) { backend.stub.statisticsEvents.isNotEmpty() }
        assertEquals("HeartBeat", backend.stub.statisticsEvents[0].get("Event").asString)
        compose.mainClock.advanceTimeBy(90_000)
        compose.waitUntil(10_000) { backend.stub.positionReports.isNotEmpty() }
        assertTrue(backend.stub.positionReports[0], backend.stub.positionReports[0].endsWith(" 2002 0"))
        assertTrue(!fullScreen())
    }

    @Test
    fun anUnpaidRentalIsRefused() {
        compose.waitForText("SKY COURIER")
        compose.runOnUiThread { compose.activity.setContent { VideoPlayerState("MOV-2003", 1, 2003) } }
        compose.waitForText("Error: ", substring = true)
        compose.onNodeWithText("code=403", substring = true).assertExists()
    }
}
