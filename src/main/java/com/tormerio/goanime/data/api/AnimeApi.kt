/*
 * Retrofit suspend endpoints for the anime catalog. They cover paged listing, series, episode and
 * movie details, starting playback, reporting player position and diagnostics, and reading account
 * subscriptions. Most calls return a NetworkResponse with an unspecified error type, so callers
 * branch on success or failure without a typed error body. getSubscriptions instead returns a raw
 * Response, and sendPlayerStatistics returns nothing.
 */
package com.tormerio.goanime.data.api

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AnimeApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the other endpoints here. Empty-string defaults are still
     * sent as empty query values, since Retrofit omits only nulls. The two cover type ids have no
     * default and must always be given. Paging uses offset and limit: with the default limit of
     * 90, the second page is offset=90.
     */
    @GET("/api/overview/movieseason")
    suspend fun getAnimeLists(
        @Query("genreId")
        genreId: String = "",
        @Query("categoryId")
        categoryId: String = "",
        @Query("yearfrom")
        yearFrom: String = "",
        @Query("yearto")
        yearTo: String = "",
        @Query("agefrom")
        ageFrom: String = "",
        @Query("ageto")
        ageTo: String = "",
        @Query("query")
        query: String = "",
        @Query("movieCoverTypeId")
        movieCoverTypeId: Int,
        @Query("seasonCoverTypeId")
        seasonCoverTypeId: Int,
        @Query("sort")
        sort: String = "new",
        @Query("offset")
        offset: Int = 0,
        @Query("limit")
        limit: Int = 90,
        @Query("synopsis")
        synopsis: Boolean = false,
        @Query("duration")
        duration: Boolean = false,
        @Query("customMetadata")
        customMetadata: Boolean = false,
    ): NetworkResponse<AnimeOrderListResponse, *>

    @GET("api/episode")
    suspend fun getEpisodes(
        @Query("serieClientReferenceId")
        serieClientReferenceId: String,
        @Query("seasonNumber")
        seasonNumber: Int,
        @Query("movieCoverTypeId")
        movieCoverTypeId: Int
    ):  NetworkResponse<List<EpisodeResponse>, *>



    @GET("api/serie")
   suspend fun getSerialDetails(
        @Query("serieClientReferenceId")
        serieClientReferenceId: String,
        @Query("serieCoverTypeId")
        serieCoverTypeId: Int,
        @Query("seasonCoverTypeId")
        seasonCoverTypeId: Int
    ): NetworkResponse<SeriesDetailsResponse, *>

    /**
     * The clientReferenceId argument fills the {clientReferenceId} path segment, and custom
     * metadata is requested unless the caller passes false.
     */
    @GET("api/movie/{clientReferenceId}")
    suspend fun getMovieDetails(
        @Path("clientReferenceId")
        clientReferenceId: String,
        @Query("includeCustomMetadata")
        includeCustomMetadata: Boolean = true
    ): NetworkResponse<MovieDetailsResponse, *>

    @POST("api/playrequest/dash")
    suspend fun playerRequest(@Body playRequest: PlayRequest):  NetworkResponse<PlayRequestResponse, *>

    /**
     * The Kotlin argument playRequestId is sent under the query name playRequestGuid, and both the
     * success and error types are Unit.
     */
    @PUT("api/playerstate/position")
    suspend fun sendPlayerPosition(
        @Query("playRequestGuid")
        playRequestId: String,
        @Query("movieId")
        movieId: Int,
        @Query("position")
        position: Int,
    ):  NetworkResponse<Unit, Unit>

    @POST("api/playerdiagnosticevent")
    suspend fun sendPlayerStatistics(
        @Body playerStatistics: PlayerStatisticsRequest
    )

    /**
     * Returns the raw Retrofit Response, so callers read isSuccessful and the body themselves.
     */
    @GET("api/account/subscription")
    suspend fun getSubscriptions(): Response<List<SubscriptionResponse>>


}
