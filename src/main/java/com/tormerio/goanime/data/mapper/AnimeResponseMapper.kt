/*
 * Converts network results into domain entities for the anime list and the subscriptions.
 * mapAnimeResponse folds each NetworkResponse case into one AnimeResponseResult and sends every
 * list item through toEntity. toEntity swaps nulls for 0, "" or false, so screens never see nulls
 * from the list call. mapSubs reads a plain Retrofit Response instead, so it gets no
 * NetworkResponse cases to sort through. The class holds no state, so any instance gives the same
 * results.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.AnimeOrderListResponse
import com.tormerio.goanime.data.response.AnimeResponse
import com.tormerio.goanime.data.response.SubscriptionResponse
import com.tormerio.goanime.domain.model.AnimeEntity
import com.tormerio.goanime.domain.model.AnimeListEntity
import com.tormerio.goanime.domain.model.AnimeResponseResult
import com.tormerio.goanime.domain.model.MetadataEntity
import com.tormerio.goanime.domain.model.SubscriptionEntity
import com.tormerio.goanime.network.NetworkResponse
import javax.inject.Inject
import retrofit2.Response

/**
 * toEntity splits the genres text on commas, trims each piece and drops empty ones. "Action,
 * ,Drama" gives ["Action", "Drama"]. A null genres string becomes "", which splits to [""] and
 * then filters to an empty list. totalMovies is passed through as the server sent it, not counted
 * from the list.
 */
class AnimeResponseMapper @Inject constructor() {
    /**
     * Like MovieDetailsMapper: only ApiError carries the HTTP code, the other failures report 0.
     */
    fun mapAnimeResponse(response: NetworkResponse<AnimeOrderListResponse, *>): AnimeResponseResult<AnimeListEntity> =
        when (response) {
            is NetworkResponse.Success -> AnimeResponseResult.Success(
                AnimeListEntity(
                    animeList = response.body.anime.map { toEntity(it) },
                    totalMovies = response.body.totalMovies
                )
            )

            is NetworkResponse.ApiError -> AnimeResponseResult.Failure(response.body.toString(), response.code)
            is NetworkResponse.NetworkError -> AnimeResponseResult.Failure(response.error.message ?: "", 0)
            is NetworkResponse.UnknownError -> AnimeResponseResult.Failure(response.error.message ?: "", 0)
            is NetworkResponse.SuccessWithEmptyBody -> AnimeResponseResult.Failure("SuccessWithEmptyBody", 0)
        }

    /** A failed call or a missing body gives no subscriptions. */
    fun mapSubs(response: Response<List<SubscriptionResponse>>): List<SubscriptionEntity> =
        response.body().orEmpty().map {
            // Each field passes through unchanged. Unlike toEntity, no defaults are filled in
            // here, so the entity holds exactly what the server returned.
            SubscriptionEntity(
                subscriptionID = it.subscriptionID,
                subscriptionName = it.subscriptionName,
                pricingID = it.pricingID,
                pricingName = it.pricingName,
                description = it.description,
                price = it.price,
                validFrom = it.validFrom,
                validTo = it.validTo,
                unsubscribed = it.unsubscribed,
                unsubscribeDateTime = it.unsubscribeDateTime
            )
        }

    /** The one Genres string, e.g. "Action, Drama", becomes one entry per genre. */
    private fun toEntity(anime: AnimeResponse): AnimeEntity =
        AnimeEntity(
            id = anime.id ?: 0,
            animeClientReference = anime.animeClientReference ?: "",
            title = anime.title ?: "",
            isSeason = anime.isSeason ?: false,
            seasonNumber = anime.seasonNumber ?: 0,
            coverUrl = anime.coverUrl ?: "",
            metadata = MetadataEntity(
                anime.metadata?.genres.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
            ),
            tvShowName = anime.tvShowName ?: ""
        )
}
