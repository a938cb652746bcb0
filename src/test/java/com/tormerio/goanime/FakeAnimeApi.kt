package com.tormerio.goanime

import com.tormerio.goanime.data.api.AnimeApi
import com.tormerio.goanime.data.response.AnimeOrderListResponse
import com.tormerio.goanime.data.response.EpisodeResponse
import com.tormerio.goanime.data.response.MovieDetailsResponse
import com.tormerio.goanime.data.response.PlayRequestResponse
import com.tormerio.goanime.data.response.PlayerStatisticsRequest
import com.tormerio.goanime.data.response.SeriesDetailsResponse
import com.tormerio.goanime.data.response.SubscriptionResponse
import com.tormerio.goanime.domain.model.PlayRequest
import com.tormerio.goanime.network.NetworkResponse
import retrofit2.Response

/** An AnimeApi for view-model tests: each test overrides the calls it answers. */
open class FakeAnimeApi : AnimeApi {
    override suspend fun getAnimeLists(
        genreId: String, categoryId: String, yearFrom: String, yearTo: String, ageFrom: String, ageTo: String, query: String,
        movieCoverTypeId: Int, seasonCoverTypeId: Int, sort: String, offset: Int, limit: Int, synopsis: Boolean,
        duration: Boolean, customMetadata: Boolean
    ): NetworkResponse<AnimeOrderListResponse, *> = error("not called")

    override suspend fun getEpisodes(serieClientReferenceId: String, seasonNumber: Int, movieCoverTypeId: Int): NetworkResponse<List<EpisodeResponse>, *> =
        error("not called")

    override suspend fun getSerialDetails(serieClientReferenceId: String, serieCoverTypeId: Int, seasonCoverTypeId: Int): NetworkResponse<SeriesDetailsResponse, *> =
        error("not called")

    override suspend fun getMovieDetails(clientReferenceId: String, includeCustomMetadata: Boolean): NetworkResponse<MovieDetailsResponse, *> =
        error("not called")

    override suspend fun playerRequest(playRequest: PlayRequest): NetworkResponse<PlayRequestResponse, *> = error("not called")

    override suspend fun sendPlayerPosition(playRequestId: String, movieId: Int, position: Int): NetworkResponse<Unit, Unit> = error("not called")

    override suspend fun sendPlayerStatistics(playerStatistics: PlayerStatisticsRequest) = error("not called")

    override suspend fun getSubscriptions(): Response<List<SubscriptionResponse>> = error("not called")
}
