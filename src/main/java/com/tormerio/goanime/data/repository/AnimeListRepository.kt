/*
 * Fetches anime catalogue data from AnimeApi and turns each raw response into domain models. Every
 * public method follows the same path: it switches to the injected dispatcher, makes one API call,
 * then hands the response to AnimeResponseMapper for lists and subscriptions or to
 * MovieDetailsMapper for movie, serial and episode details. An integer language value is passed as
 * the API's cover type ids. The repository holds no mutable state, so the methods can be called
 * independently and in any order.
 */
package com.tormerio.goanime.data.repository

import com.tormerio.goanime.data.api.AnimeApi
import com.tormerio.goanime.data.mapper.AnimeResponseMapper
import com.tormerio.goanime.data.mapper.MovieDetailsMapper
import com.tormerio.goanime.di.DispatcherIo
import com.tormerio.goanime.domain.model.AnimeListEntity
import com.tormerio.goanime.domain.model.AnimeResponseResult
import com.tormerio.goanime.domain.model.EpisodesEntity
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.MovieResponseResult
import com.tormerio.goanime.domain.model.SerialResponseResult
import com.tormerio.goanime.domain.model.SeriesDetailsEntity
import com.tormerio.goanime.domain.model.SubscriptionEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AnimeListRepository @Inject constructor(
    private val api: AnimeApi,
    private val mapper: AnimeResponseMapper,
    private val detailsMapper: MovieDetailsMapper,
    @param:DispatcherIo private val workDispatcher: CoroutineDispatcher
) {

    /**
     * The single language value becomes both the movie and the season cover type id, so the two
     * always match in one request.
     */
    suspend fun getAnimeList(language: Int): AnimeResponseResult<AnimeListEntity> {
        // withContext runs both the network call and the mapping on the dispatcher qualified as
        // DispatcherIo, and the mapper's result becomes the return value.
        return withContext(workDispatcher) {
            // All other filters and paging options keep their API defaults
            val response = api.getAnimeLists(
                movieCoverTypeId = language,
                seasonCoverTypeId = language
            )
            mapper.mapAnimeResponse(response)
        }
    }


    /**
     * Takes no parameters; the mapped list is whatever mapSubs builds from the response.
     */
    suspend fun getSubscriptions(): List<SubscriptionEntity> {
        return withContext(workDispatcher) {
            val response = api.getSubscriptions()
            mapper.mapSubs(response = response)
        }
    }

    /**
     * Unlike the serial lookup, no language is sent here, so only the client reference id selects
     * the movie.
     */
    suspend fun getMovieDetails(clientReferenceId: String): MovieResponseResult<MovieDetailsEntity> {
        return withContext(workDispatcher) {
            val response = api.getMovieDetails(
                clientReferenceId = clientReferenceId
            )
            detailsMapper.mapMovieDetails(response = response)
        }
    }

    suspend fun getSerialDetails(
        serieClientReferenceId: String,
        language: Int
    ): SerialResponseResult<SeriesDetailsEntity> {
        // The language value fills both the serie and the season cover type ids.
        return withContext(workDispatcher) {
            val response = api.getSerialDetails(
                serieClientReferenceId = serieClientReferenceId,
                serieCoverTypeId = language,
                seasonCoverTypeId = language
            )
            detailsMapper.mapSerialDetails(response = response)
        }
    }

    suspend fun getEpisodes(
        serieClientReferenceId: String,
        seasonNumber: Int, language: Int
    ): List<EpisodesEntity> {
        return withContext(workDispatcher) {
            // Here the language value goes into movieCoverTypeId, not a serie or season id, while
            // the season is chosen by seasonNumber.
            val response = api.getEpisodes(
                serieClientReferenceId = serieClientReferenceId,
                seasonNumber = seasonNumber,
                movieCoverTypeId = language
            )
            detailsMapper.getEpisodes(response = response)
        }
    }
}
