/*
 * Opens the MOONLIT BLADES series from the home grid and checks season switching, episode opening
 * and the last-watched shortcut. The grid shows two tiles under the series name, so both tests
 * click the second match. lastWatchedButtonOpensTheEpisodeWatchedLast stores a playback position
 * through the backend's HTTP API before the app opens the series, so that episode is the one the
 * button should open.
 */
package com.tormerio.goanime

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeriesTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "nl", loginAs = BackendRule.VIEWER)

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun seriesSwitchesSeasonsAndOpensAnEpisode() {
        compose.waitForText("MOONLIT BLADES")
        // Season 1 is the later of the two in the grid, which lists the newest first.
        compose.onAllNodesWithText("MOONLIT BLADES")[1].performClick()
        compose.waitForText("Aflevering 1: Het begin 11")
        compose.onNodeWithText("2 seizoenen • 2021").assertExists()
        compose.onNodeWithText("Seizoen 1").assertExists()
        compose.onNodeWithText("Seizoen 2").performClick()
        compose.waitForText("Aflevering 3: Het begin 23")
        // Switching season must send a new episode request for season 2 of SER-500. startsWith
        // allows further query parameters after seasonNumber.
        assertTrue(backend.stub.requests.any { it.startsWith("GET /api/episode?serieClientReferenceId=SER-500&seasonNumber=2") })
        compose.onNodeWithText("Aflevering 3: Het begin 23").performClick()
        compose.waitForText("Season 2, episode 3 of Moonlit Blades.")
        compose.onNodeWithText("Aflevering kijken").assertExists()
    }

    @Test
    fun lastWatchedButtonOpensTheEpisodeWatchedLast() {
        // This is the same PUT the player sends, authorised with the viewer's user token. Movie
        // 3002 at 600 000 ms (ten minutes) is the episode the button should later open.
        val position = Request.Builder()
            .url(backend.stub.url + "api/playerstate/position?playRequestGuid=p1&movieId=3002&position=600000")
            .header("Authorization", "Bearer " + backend.userToken(BackendRule.VIEWER, BackendRule.PASSWORD))
            .put(ByteArray(0).toRequestBody())
            .build()
        // execute() is synchronous, so the position is stored before the app requests the series;
        // close() releases the response.
        OkHttpClient().newCall(position).execute().close()
        compose.waitForText("MOONLIT BLADES")
        compose.onAllNodesWithText("MOONLIT BLADES")[1].performClick()
        compose.waitForText("Laatst bekeken aflevering")
        compose.onNodeWithText("Laatst bekeken aflevering").performClick()
        // The episode description confirms that the button opened season 1, episode 2 rather than
        // the first episode.
        compose.waitForText("Season 1, episode 2 of Moonlit Blades.")
    }
}
