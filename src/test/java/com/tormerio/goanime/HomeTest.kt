package com.tormerio.goanime

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val backend = BackendRule(language = "en", loginAs = BackendRule.VIEWER)

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun gridShowsTheCatalogueForTheSavedLanguageWithTheBanner() {
        compose.waitForText("SKY COURIER")
        compose.onNodeWithText("Subscribe today").assertExists()
        compose.onNodeWithText("NEON SAMURAI").assertExists()
        assertEquals(2, compose.onAllNodesWithText("MOONLIT BLADES").fetchSemanticsNodes().size)
        val call = backend.stub.requests.indexOfFirst { it.startsWith("GET /api/overview/movieseason") }
        assertTrue(backend.stub.requests[call], backend.stub.requests[call].contains("movieCoverTypeId=65"))
        assertEquals("en", backend.stub.requestHeaders[call]["Accept-language"])
    }

    @Test
    fun tappingAFilmOpensItsDetails() {
        compose.waitForText("NEON SAMURAI")
        compose.onNodeWithText("NEON SAMURAI").performClick()
        compose.waitForText("A ronin guards the last neon district of a flooded city.")
        assertTrue(backend.stub.requests.contains("GET /api/movie/MOV-2002?includeCustomMetadata=true"))
    }

    @Test
    fun tappingASeasonOpensTheSeriesAtThatSeason() {
        compose.waitForText("MOONLIT BLADES")
        compose.onAllNodesWithText("MOONLIT BLADES")[0].performClick()
        compose.waitForText("Two sisters hunt the blades that split the moon.")
        assertTrue(backend.stub.requests.any { it.startsWith("GET /api/serie?serieClientReferenceId=SER-500") })
        assertTrue(backend.stub.requests.any { it.startsWith("GET /api/episode?serieClientReferenceId=SER-500&seasonNumber=2") })
    }
}
