/*
 * Immutable detail record for one title that nests cover, license, genre, production company,
 * trailer and optional custom metadata entities beside plain fields, several untyped Any? values
 * and an isEpisode flag.
 */
package com.tormerio.goanime.domain.model

/**
 * As a data class, its generated equality, hashCode and copy take in every constructor field,
 * including the untyped Any? ones.
 */
data class MovieDetailsEntity(
    val id: Int,
    val title: String,
    val director: String?,
    val producer: String?,
    val duration: Int,
    val rating: Int,
    val classification: String,
    val synopsis: String,
    val covers: List<CoverEntity>,
    val actors: List<String>,
    val movieLicense: List<MovieLicenseEntity>,
    val movieThumbnails: Any?,
    val genres: List<GenreEntity>,
    val productionCompanies: List<ProductionCompanyEntity>,
    val isFavourite: Boolean,
    val trailers: List<TrailerEntity>,
    val category: Any?,
    val cast: Any?,
    val countryOfOrigin: String,
    val dubbing: Any?,
    val subtitling: Any?,
    val productionDate: String,
    val clientReferenceID: String,
    val releaseDate: Any?,
    val customMetadata: List<CustomMetadataEntity>?,
    val isEpisode: Boolean
)
