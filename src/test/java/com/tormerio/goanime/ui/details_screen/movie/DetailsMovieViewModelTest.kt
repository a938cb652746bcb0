/*
 * Loads movie details through DetailsMovieViewModel over a FakeAnimeApi and reads the
 * LicenseAction of the resulting Content state. actionFor writes one MovieLicense entry per pair
 * into JSON, so each test varies only which licence types exist and which are held.
 */
package com.tormerio.goanime.ui.details_screen.movie

import android.os.Looper
import com.google.gson.Gson
import com.tormerio.goanime.FakeAnimeApi
import com.tormerio.goanime.data.mapper.AnimeResponseMapper
import com.tormerio.goanime.data.mapper.MovieDetailsMapper
import com.tormerio.goanime.data.repository.AnimeListRepository
import com.tormerio.goanime.data.response.MovieDetailsResponse
import com.tormerio.goanime.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** updateLicenseAction, through the details load; a licence is (type, held by the viewer). */
@RunWith(RobolectricTestRunner::class)
class DetailsMovieViewModelTest {
    private fun actionFor(vararg licences: Pair<Int, Boolean>): LicenseAction {
        // Building the details from JSON lets the test set only the fields it needs, by their wire
        // names.
        val json = licences.joinToString(",", "[", "]") { """{"LicenseTypeID":${it.first},"MemberHasLicense":${it.second}}""" }
        val details = Gson().fromJson(
            """{"ID":1,"Title":"T","MovieLicense":$json,"Genres":[],"ProductionCompanies":[],"Actors":[]}""",
            MovieDetailsResponse::class.java
        )
        val api = object : FakeAnimeApi() {
            override suspend fun getMovieDetails(clientReferenceId: String, includeCustomMetadata: Boolean) = NetworkResponse.Success(details)
        }
        val viewModel = DetailsMovieViewModel(AnimeListRepository(api, AnimeResponseMapper(), MovieDetailsMapper(), Dispatchers.Unconfined))
        viewModel.getMovieDetails("MOV-1")
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the load ends in any state other than Content.
        return (viewModel.state.value as DetailsState.Content).licenseAction
    }

    @Test
    fun heldLicencesWatch() {
        // A held type 1 always watches. The subscribe prompt is added only when a type 2 licence
        // exists and is not held, so a held type 2 or an absent type 2 (here a held type 5) gives
        // WATCH_MOVIE_TVOD. A held type 2 without type 1 gives WATCH_MOVIE_SVOD.
        assertEquals(LicenseAction.WATCH_MOVIE_AND_SUBSCRIBE, actionFor(1 to true, 2 to false))
        assertEquals(LicenseAction.WATCH_MOVIE_TVOD, actionFor(1 to true, 2 to true))
        assertEquals(LicenseAction.WATCH_MOVIE_TVOD, actionFor(1 to true, 5 to true))
        assertEquals(LicenseAction.WATCH_MOVIE_SVOD, actionFor(2 to true, 1 to false))
    }

    @Test
    fun theFreeAdLicenceWatchesWithCommercials() {
        // A held type 5 gives a commercial-watching action, with a subscribe prompt only when an
        // unheld type 2 exists. With no licences at all the action is still WATCH_WITH_COMMERCIAL.
        assertEquals(LicenseAction.SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL, actionFor(1 to false, 2 to false, 5 to true))
        assertEquals(LicenseAction.WATCH_WITH_COMMERCIAL, actionFor(1 to false, 5 to true))
        assertEquals(LicenseAction.WATCH_WITH_COMMERCIAL, actionFor())
    }

    @Test
    fun unheldLicencesGoToTheShop() {
        // With nothing held, an unheld type 1 asks to rent and an unheld type 2 asks to subscribe,
        // while an unheld type 5 changes nothing.
        assertEquals(LicenseAction.SUBSCRIBE_AND_RENT, actionFor(1 to false, 2 to false))
        assertEquals(LicenseAction.SUBSCRIBE, actionFor(2 to false))
        assertEquals(LicenseAction.RENT, actionFor(1 to false))
        assertEquals(LicenseAction.RENT, actionFor(1 to false, 5 to false))
    }
}
