/*
 * Converts network responses for movie details, series details and episode lists into domain
 * entities. The public entry points branch on the NetworkResponse variant, and only a Success body
 * goes on to the private toDto overloads. Those overloads walk into nested objects such as covers,
 * licenses, genres, companies, trailers, seasons and metadata, replacing missing strings, numbers,
 * flags and lists with empty, zero or false defaults. Kotlin picks the overload from the
 * argument's static type. The class keeps no state, so its methods can be called in any order and
 * from several coroutines.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.Cover
import com.tormerio.goanime.data.response.CustomMetadataResponse
import com.tormerio.goanime.data.response.EpisodeMetadata
import com.tormerio.goanime.data.response.EpisodeResponse
import com.tormerio.goanime.data.response.Genre
import com.tormerio.goanime.data.response.MetadataSerial
import com.tormerio.goanime.data.response.MovieDetailsResponse
import com.tormerio.goanime.data.response.MovieLicense
import com.tormerio.goanime.data.response.ProductionCompany
import com.tormerio.goanime.data.response.SeasonResponse
import com.tormerio.goanime.data.response.SeriesDetailsResponse
import com.tormerio.goanime.data.response.TrailerResponse
import com.tormerio.goanime.domain.model.CoverEntity
import com.tormerio.goanime.domain.model.CustomMetadataEntity
import com.tormerio.goanime.domain.model.EpisodeMetadataEntity
import com.tormerio.goanime.domain.model.EpisodesEntity
import com.tormerio.goanime.domain.model.GenreEntity
import com.tormerio.goanime.domain.model.MetadataSerialEntity
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.MovieLicenseEntity
import com.tormerio.goanime.domain.model.MovieResponseResult
import com.tormerio.goanime.domain.model.ProductionCompanyEntity
import com.tormerio.goanime.domain.model.SeasonEntity
import com.tormerio.goanime.domain.model.SerialResponseResult
import com.tormerio.goanime.domain.model.SeriesDetailsEntity
import com.tormerio.goanime.domain.model.TrailerEntity
import com.tormerio.goanime.network.NetworkResponse

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

/**
 * Has no dependencies, so injection only supplies a fresh instance wherever it is needed.
 */
class MovieDetailsMapper @Inject constructor() {
    /**
     * Only ApiError keeps a server status code; the other failure variants report code 0 with the
     * exception message, or an empty string when that message is null.
     */
    suspend fun mapMovieDetails(response: NetworkResponse<MovieDetailsResponse, *>): MovieResponseResult<MovieDetailsEntity> =
        when (response) {
            is NetworkResponse.ApiError -> MovieResponseResult.Failure(
                response.body.toString(),
                response.code
            )

            is NetworkResponse.NetworkError -> MovieResponseResult.Failure(
                response.error.message ?: "", 0
            )

            is NetworkResponse.UnknownError -> MovieResponseResult.Failure(
                response.error.message ?: "", 0
            )

            is NetworkResponse.SuccessWithEmptyBody -> MovieResponseResult.Failure(
                "SuccessWithEmptyBody", 0
            )

            is NetworkResponse.Success -> {
                // The body's static type is MovieDetailsResponse, so this resolves to the movie
                // overload of toDto, not the series one.
                MovieResponseResult.Success(toDto(response.body))
            }
        }

    /**
     * Uses the same failure mapping as mapMovieDetails, but wraps results in SerialResponseResult;
     * an empty success body is treated as a failure with a fixed label.
     */
    suspend fun mapSerialDetails(response: NetworkResponse<SeriesDetailsResponse, *>): SerialResponseResult<SeriesDetailsEntity> =
        when (response) {
            is NetworkResponse.ApiError -> SerialResponseResult.Failure(
                response.body.toString(),
                response.code
            )

            is NetworkResponse.NetworkError -> SerialResponseResult.Failure(
                response.error.message ?: "", 0
            )

            is NetworkResponse.UnknownError -> SerialResponseResult.Failure(
                response.error.message ?: "", 0
            )

            is NetworkResponse.SuccessWithEmptyBody -> SerialResponseResult.Failure(
                "SuccessWithEmptyBody", 0
            )

            is NetworkResponse.Success -> {
                // Resolves to the SeriesDetailsResponse overload, which also converts every season
                // in the body.
                SerialResponseResult.Success(
                    toDto(response.body)
                )
            }
        }

    /**
     * Unlike the detail mappers, this returns no failure wrapper.
     */
    suspend fun getEpisodes(response: NetworkResponse<List<EpisodeResponse>, *>): List<EpisodesEntity> {
        // Every non-Success variant, including API and network errors, becomes an empty list, so
        // callers see the same result as a series with no episodes; a Success keeps the body's
        // episode order.
        return when (response) {
            is NetworkResponse.Success -> response.body.map {
                (EpisodesEntity(
                    id = it.id,
                    clientReferenceId = it.clientReferenceId,
                    episodeNumber = it.episodeNumber,
                    title = it.title,
                    coverUrl = it.coverUrl,
                    playerPosition = it.playerPosition,
                    playerPercentage = it.playerPercentage,
                    isLastWatched = it.isLastWatched,
                    metadata = toDto(it.metadata)
                ))
            }

            else -> emptyList()
        }
    }

    /**
     * coroutineScope starts no child coroutines here, so the block runs in the caller's coroutine
     * and returns the built entity as its value; the other toDto overloads wrap their work the
     * same way.
     */
    private suspend fun toDto(metadata: EpisodeMetadata): EpisodeMetadataEntity = coroutineScope {
        EpisodeMetadataEntity(
            duration = metadata.duration,
            titleEng = metadata.titleEng
        )
    }

    /**
     * A null id becomes 0 and null text becomes "", so a response with only seasons still yields a
     * usable entity.
     */
    private suspend fun toDto(response: SeriesDetailsResponse): SeriesDetailsEntity = coroutineScope {
        SeriesDetailsEntity(
            id = response.id ?: 0,
            clientReferenceId = response.clientReferenceId ?: "",
            title = response.title ?: "",
            coverUrl = response.coverUrl ?: "",
            metadata = toDto(response.metadata),
            seasons = response.seasons?.toDto() ?: emptyList()
        )
    }

    /**
     * An extension overload; the explicit this@toDto label makes map run on the receiver list
     * rather than on the coroutineScope block.
     */
    private suspend fun List<SeasonResponse>.toDto(): List<SeasonEntity> = coroutineScope {
        this@toDto.map {
            SeasonEntity(
                id = it.id,
                seasonNumber = it.seasonNumber ?: 0,
                title = it.title ?: "",
                coverUrl = it.coverUrl ?: "",
                onlineStart = it.onlineStart ?: "",
                metadata = toDto(it.metadata)
            )
        }
    }

    /**
     * Only the synopsis is carried over, and a null synopsis becomes "".
     */
    private suspend fun toDto(serial: MetadataSerial): MetadataSerialEntity = coroutineScope {
        MetadataSerialEntity(serial.synopsis ?: "")
    }

    /**
     * Fields with a fallback default to "", empty lists or false; fields without one are copied
     * exactly as the response holds them.
     */
    private suspend fun toDto(response: MovieDetailsResponse): MovieDetailsEntity =
        coroutineScope {
            MovieDetailsEntity(
                id = response.id,
                title = response.title ?: "",
                director = response.director ?: "",
                producer = response.producer ?: "",
                duration = response.duration,
                rating = response.rating,
                classification = response.classification ?: "",
                synopsis = response.synopsis ?: "",
                covers = response.covers?.map { toDto(it) } ?: emptyList(),
                actors = response.actors ?: emptyList(),
                movieLicense = response.movieLicense.map { toDto(it) },
                movieThumbnails = response.movieThumbnails,
                genres = response.genres.map { toDto(it) },
                productionCompanies = response.productionCompanies.map { toDto(it) },
                isFavourite = response.isFavourite,
                trailers = response.trailers?.map { toDto(it) } ?: emptyList(),
                category = response.category,
                cast = response.cast,
                countryOfOrigin = response.countryOfOrigin ?: "",
                dubbing = response.dubbing,
                subtitling = response.subtitling,
                productionDate = response.productionDate ?: "",
                clientReferenceID = response.clientReferenceID ?: "",
                releaseDate = response.releaseDate,
                customMetadata = response.customMetadata?.let {
                    // The shared internal converter builds the metadata list; when customMetadata
                    // is null, the field becomes an empty list instead.
                    toEntity(it)
                } ?: listOf(),
                isEpisode = response.isEpisode ?: false
            )
        }

    /**
     * Each missing numeric field becomes 0 and each missing text field "", so a cover with only a
     * url maps to id 0, width 0, height 0.
     */
    private suspend fun toDto(cover: Cover): CoverEntity = coroutineScope {
        CoverEntity(
            id = cover.id ?: 0,
            description = cover.description ?: "",
            width = cover.width ?: 0,
            height = cover.height ?: 0,
            compressionRatio = cover.compressionRatio ?: 0,
            url = cover.url ?: ""
        )
    }

    /**
     * Every trailer field falls back to "", so a null playerUrl stays a string that callers can
     * test with isEmpty.
     */
    private suspend fun toDto(response: TrailerResponse): TrailerEntity = coroutineScope {
        TrailerEntity(
            trailerId = response.trailerId ?: "",
            trailerUrl = response.trailerUrl ?: "",
            playerUrl = response.playerUrl ?: ""
        )
    }

    /**
     * Numeric limits default to 0 and text to ""; memberHasLicense and movieID are copied with no
     * fallback.
     */
    private suspend fun toDto(license: MovieLicense): MovieLicenseEntity = coroutineScope {
        MovieLicenseEntity(
            id = license.id ?: 0,
            licenseTypeId = license.licenseTypeId ?: 0,
            licenseDescription = license.licenseDescription ?: "",
            price = license.price ?: 0,
            duration = license.duration ?: 0,
            memberHasLicense = license.memberHasLicense,
            language = license.language ?: "",
            store = license.store ?: "",
            movieID = license.movieID,
            validFrom = license.validFrom ?: "",
            validTo = license.validTo ?: "",
            subscription = license.subscription ?: "",
            vastHeaderId = license.vastHeaderId ?: 0,
            vastHeaderName = license.vastHeaderName ?: "",
            durationLimitDays = license.durationLimitDays ?: 0,
            watchDurationLimitHours = license.watchDurationLimitHours ?: 0,
            playrequestsLimit = license.playrequestsLimit ?: 0
        )
    }

    /**
     * For example, a genre with id null, name "Drama" and movieCount null maps to id 0, name
     * "Drama", movieCount 0; covers and translations are passed through unchanged.
     */
    private suspend fun toDto(genre: Genre): GenreEntity = coroutineScope {
        GenreEntity(
            id = genre.id ?: 0,
            name = genre.name ?: "",
            movieCount = (genre.movieCount ?: 0),
            covers = genre.covers,
            genreTranslation = genre.genreTranslation
        )
    }

    /**
     * Name, type and count fields get defaults, while the id, enabled flag, budgets and member
     * limit are copied as received.
     */
    private suspend fun toDto(company: ProductionCompany): ProductionCompanyEntity =
        coroutineScope {
            ProductionCompanyEntity(
                id = company.id,
                clientId = company.clientId ?: 0,
                productionCompanyTypeId = company.productionCompanyTypeId ?: 0,
                productionCompanyTypeName = company.productionCompanyTypeName ?: "",
                clientReferenceID = company.clientReferenceID ?: "",
                name = company.name ?: "",
                foreignId = company.foreignId,
                revSharePercentage = company.revSharePercentage ?: 0,
                platform = company.platform ?: 0,
                enabled = company.enabled,
                covers = company.covers,
                licenseRevShare = company.licenseRevShare,
                productionCompanyReferences = company.productionCompanyReferences,
                movieCount = company.movieCount ?: 0,
                monthlyTokenBudget = company.monthlyTokenBudget,
                monthlyUserTokenBudget = company.monthlyUserTokenBudget,
                totalTokenBudget = company.totalTokenBudget,
                memberLimit = company.memberLimit
            )
        }

    /**
     * Internal so other classes in the module can reuse it; each response item becomes one entity
     * in the same order, with typeId defaulting to 0 and text to "".
     */
    internal suspend fun toEntity(metadata: List<CustomMetadataResponse>): List<CustomMetadataEntity> = coroutineScope {
        metadata.map {
            CustomMetadataEntity(
                typeId = it.typeId ?: 0,
                description = it.description ?: "",
                value = it.value ?: ""
            )
        }
    }
}
