package com.tormerio.goanime.data.mapper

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
}
