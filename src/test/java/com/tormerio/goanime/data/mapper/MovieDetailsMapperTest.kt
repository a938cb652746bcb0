/*
 * Checks MovieDetailsMapper, whose methods are suspend functions and so run inside runBlocking.
 * mapMovieDetails turns every non-success into a Failure holding the error body's text or the
 * exception message, with code 0 when there is no HTTP code. getEpisodes maps a successful list
 * field by field and turns an error into an empty list.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.EpisodeMetadata
import com.tormerio.goanime.data.response.EpisodeResponse
import com.tormerio.goanime.domain.model.EpisodeMetadataEntity
import com.tormerio.goanime.domain.model.EpisodesEntity
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.MovieResponseResult
import com.tormerio.goanime.network.NetworkResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MovieDetailsMapperTest {
    private val mapper = MovieDetailsMapper()

    @Test
    fun failedDetailsKeepTheServersTextAndCode() = runBlocking {
        assertEquals(MovieResponseResult.Failure<MovieDetailsEntity>("{Message=Movie not found}", 404),
            mapper.mapMovieDetails(NetworkResponse.ApiError(mapOf("Message" to "Movie not found"), 404)))
        assertEquals(MovieResponseResult.Failure<MovieDetailsEntity>("offline", 0),
            mapper.mapMovieDetails(NetworkResponse.NetworkError(IOException("offline"))))
        assertEquals(MovieResponseResult.Failure<MovieDetailsEntity>("SuccessWithEmptyBody", 0),
            mapper.mapMovieDetails(NetworkResponse.SuccessWithEmptyBody))
    }

    @Test
    fun episodesMapTheirPlaybackStateOrBecomeEmpty() = runBlocking {
        val episode = EpisodeResponse(31, "EP-S2E1", 1, "Het begin", "cover", EpisodeMetadata("24", "The beginning"), 600_000, 41, true)
        // The entity holds the same values as the response, but its constructor takes the metadata
        // last instead of before the playback values.
        assertEquals(
            listOf(EpisodesEntity(31, "EP-S2E1", 1, "Het begin", "cover", 600_000, 41, true, EpisodeMetadataEntity("24", "The beginning"))),
            mapper.getEpisodes(NetworkResponse.Success(listOf(episode)))
        )
        // Any error, here a 401 with a plain string body, gives an empty list instead of a
        // failure.
        assertEquals(emptyList<EpisodesEntity>(), mapper.getEpisodes(NetworkResponse.ApiError("denied", 401)))
    }
}
