/*
 * Follows a film from its Watch button into the player screen, then checks which licence was asked
 * for, what the player loaded and what it reported back. watch opens the film and waits for the
 * play request. player uses playerView to find the media3 PlayerView inside the Compose screen and
 * returns its player only once that player has a non-empty timeline. waitForStream advances the
 * main looper while it polls for the title's media request, and fullScreen reads the window flag.
 */
package com.tormerio.goanime

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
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

    /**
     * Depth-first search. The view is returned if it is a PlayerView, otherwise the first match
     * among its children in order. A leaf that is not a PlayerView gives null, so null means no
     * PlayerView is attached yet.
     */
    private fun playerView(view: View = compose.activity.window.decorView): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { playerView(it) }

    /** The player once its screen has given it the title's media. */
    private fun player(): Player {
        compose.waitUntil(10_000) { playerView()?.player?.currentTimeline?.isEmpty == false }
        // waitUntil throws after ten seconds if its condition never holds, so reaching this line
        // means both the view and its player were found.
        return playerView()!!.player!!
    }

    /** Steps Robolectric's clock, on which ExoPlayer's threads run, until the player asks for the title's stream. */
    private fun waitForStream(clientReferenceId: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A prefix match, so a fetch of any file under the title's media path counts, whether a
        // manifest or a later file.
        backend.stub.requests.any { it.startsWith("GET /media/$clientReferenceId/") }
    }

    /**
     * Infix and binds tighter than !=, so this reads as (flags and FLAG_FULLSCREEN) != 0, which is
     * true only while the fullscreen bit is set.
     */
    private fun fullScreen() = compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    @Test
    fun theAdSupportedLicencePlaysThroughTheAdSupportedPlayer() {
        watch("SKY COURIER")
        assertEquals(5, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
        // The ad-supported path is expected to turn fullscreen on, whereas the rental test below
        // asserts it stays off.
        compose.waitUntil(10_000) { fullScreen() }
        // the opening break, the stretches up to the breaks at 10 and 20 minutes, and the rest: each stretch once
        assertEquals(4, player().currentTimeline.windowCount)
    }

    @Test
    fun aFilmWithOnlyAnOpeningBreakPlaysThroughTheAdSupportedPlayer() {
        watch("NEON SAMURAI")
        assertEquals(5, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
        // Here the check stops at the stream fetch and does not count timeline windows, unlike the
        // test above.
        waitForStream("MOV-2002")
    }

    @Test
    fun theAdSupportedPlayerKeepsItsPositionWhenTheScreenTurns() {
        backend.reportPosition(2001, 3)
        watch("SKY COURIER")
        // Seeking to 90 s and then recreating the activity, as turning the screen does, must leave
        // the new player at exactly 90 000 ms. player() finds the view again through the recreated
        // activity's window and waits for its timeline.
        player().seekTo(90_000)
        compose.activityRule.scenario.recreate()
        assertEquals(90_000, player().currentPosition)
    }

    @Test
    fun aFilmWithoutSubtitlesPlays() {
        // Holding licence type 2 of MOV-2003 makes Watch request type 2, which the next assert
        // checks.
        backend.stub.recordPurchase(BackendRule.VIEWER, "MOV-2003", 2)
        watch("TEA HOUSE GHOSTS")
        assertEquals(2, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
        waitForStream("MOV-2003")
    }

    @Test
    fun aRentedFilmPlaysAndReportsItsStatisticsAndPosition() {
        backend.stub.recordPurchase(BackendRule.VIEWER, "MOV-2002", 1)
        watch("NEON SAMURAI")
        assertEquals(1, backend.stub.playRequests[0].get("LicenseTypeID").asInt)
        waitForStream("MOV-2002")
        // The heartbeat is awaited after 31 s of Compose clock time and the position report after
        // a further 90 s, 121 s in all. Each wait lets the resulting request reach the backend.
        compose.mainClock.advanceTimeBy(31_000)
        compose.waitUntil(10_000) { backend.stub.statisticsEvents.isNotEmpty() }
        assertEquals("HeartBeat", backend.stub.statisticsEvents[0].get("Event").asString)
        compose.mainClock.advanceTimeBy(90_000)
        compose.waitUntil(10_000) { backend.stub.positionReports.isNotEmpty() }
        // Position reports are recorded as "<playRequestGuid> <movieId> <position>", so " 2002 0"
        // means movie 2002 at position 0. The entry itself serves as the failure message.
        assertTrue(backend.stub.positionReports[0], backend.stub.positionReports[0].endsWith(" 2002 0"))
        assertTrue(!fullScreen())
    }

    @Test
    fun anUnpaidRentalIsRefused() {
        compose.waitForText("SKY COURIER")
        // Waits for the home screen, then swaps the activity's content straight to the player
        // screen for MOV-2003, skipping the details screen. By the test name, this is a rental the
        // viewer has not paid for.
        compose.runOnUiThread { compose.activity.setContent { VideoPlayerState("MOV-2003", 1, 2003) } }
        compose.waitForText("Error: ", substring = true)
        // The backend's 403 refusal must reach the on-screen error text as code=403.
        compose.onNodeWithText("code=403", substring = true).assertExists()
    }
}
