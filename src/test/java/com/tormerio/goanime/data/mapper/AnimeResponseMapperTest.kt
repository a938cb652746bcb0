/*
 * Feeds AnimeResponseMapper.mapAnimeResponse each NetworkResponse case and compares the whole
 * AnimeResponseResult. A success maps every item and keeps the total count, while each non-success
 * becomes a Failure carrying a text and a code.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.AnimeOrderListResponse
import com.tormerio.goanime.data.response.AnimeResponse
import com.tormerio.goanime.data.response.MetadataResponse
import com.tormerio.goanime.domain.model.AnimeEntity
import com.tormerio.goanime.domain.model.AnimeListEntity
import com.tormerio.goanime.domain.model.AnimeResponseResult
import com.tormerio.goanime.domain.model.MetadataEntity
import com.tormerio.goanime.network.NetworkResponse
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class AnimeResponseMapperTest {
    private val mapper = AnimeResponseMapper()

    @Test
    fun successSplitsTheGenresAndFillsMissingFields() {
        // The genre string has stray spaces and a trailing comma; the expected list trims each
        // piece and drops the empty one.
        val season = AnimeResponse(7, "SER-1", "Season 2", true, 2, "cover", MetadataResponse("Action, Drama Queen ,"), "Show")
        // An item whose fields are all null is expected to map to zeros, empty strings, false and
        // an empty genre list rather than fail.
        val bare = AnimeResponse(null, null, null, null, null, null, null, null)
        val result = mapper.mapAnimeResponse(NetworkResponse.Success(AnimeOrderListResponse(listOf(season, bare), 12)))
        assertEquals(
            AnimeResponseResult.Success<AnimeListEntity>(
                AnimeListEntity(
                    listOf(
                        AnimeEntity(7, "SER-1", "Season 2", true, 2, "cover", MetadataEntity(listOf("Action", "Drama Queen")), "Show"),
                        AnimeEntity(0, "", "", false, 0, "", MetadataEntity(emptyList()), "")
                    ),
                    12
                )
            ),
            result
        )
    }

    @Test
    fun failuresCarryTheirTextAndCode() {
        // An API error's text is its body's toString, here the printed map, and its HTTP code is
        // kept. A network error gives the exception message with code 0, and an empty success body
        // gives the text SuccessWithEmptyBody with code 0.
        assertEquals(AnimeResponseResult.Failure<AnimeListEntity>("{Message=Forbidden}", 403),
            mapper.mapAnimeResponse(NetworkResponse.ApiError(mapOf("Message" to "Forbidden"), 403)))
        assertEquals(AnimeResponseResult.Failure<AnimeListEntity>("timeout", 0),
            mapper.mapAnimeResponse(NetworkResponse.NetworkError(IOException("timeout"))))
        assertEquals(AnimeResponseResult.Failure<AnimeListEntity>("SuccessWithEmptyBody", 0),
            mapper.mapAnimeResponse(NetworkResponse.SuccessWithEmptyBody))
    }
}
