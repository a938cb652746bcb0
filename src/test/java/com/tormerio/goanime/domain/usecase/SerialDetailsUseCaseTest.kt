/*
 * Builds SerialDetailsUseCase on a real AnimeListRepository over a FakeAnimeApi whose series call
 * returns a 404 API error. It expects getMainList to throw IllegalStateException whose message is
 * the error body's text.
 */
package com.tormerio.goanime.domain.usecase

import com.tormerio.goanime.FakeAnimeApi
import com.tormerio.goanime.data.mapper.AnimeResponseMapper
import com.tormerio.goanime.data.mapper.MovieDetailsMapper
import com.tormerio.goanime.data.repository.AnimeListRepository
import com.tormerio.goanime.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SerialDetailsUseCaseTest {
    @Test
    fun aFailedSeriesLoadThrowsTheServersTextBeforeAskingForEpisodes() {
        val api = object : FakeAnimeApi() {
            override suspend fun getSerialDetails(serieClientReferenceId: String, serieCoverTypeId: Int, seasonCoverTypeId: Int) =
                NetworkResponse.ApiError(mapOf("Message" to "Series not found"), 404)
        }
        // Dispatchers.Unconfined for both the repository and the use case runs the work on the
        // calling thread, so the exception surfaces straight out of runBlocking.
        val useCase = SerialDetailsUseCase(AnimeListRepository(api, AnimeResponseMapper(), MovieDetailsMapper(), Dispatchers.Unconfined), Dispatchers.Unconfined)
        val failure = assertThrows(IllegalStateException::class.java) { runBlocking { useCase.getMainList("SER-404", 1, 60) } }
        assertEquals("{Message=Series not found}", failure.message)
    }
}
