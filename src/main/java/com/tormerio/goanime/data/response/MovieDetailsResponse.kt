/*
 * Describes one movie as Gson parses it from a JSON object with capitalized keys, each bound to a
 * property by SerializedName. Nested arrays map onto other model types, while fields typed Any?
 * accept any JSON shape without a fixed model.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class MovieDetailsResponse(
    @SerializedName("ID") val id: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("Director") val director: String?,
    @SerializedName("Producer") val producer: String?,
    @SerializedName("Duration") val duration: Int,
    @SerializedName("Rating") val rating: Int,
    @SerializedName("Classification") val classification: String,
    @SerializedName("Synopsis") val synopsis: String,
    @SerializedName("Covers") val covers: List<Cover>?,
    @SerializedName("Actors") val actors: List<String>,
    @SerializedName("MovieLicense") val movieLicense: List<MovieLicense>,
    @SerializedName("MovieThumbnails") val movieThumbnails: Any?,
    @SerializedName("Genres") val genres: List<Genre>,
    @SerializedName("ProductionCompanies") val productionCompanies: List<ProductionCompany>,
    @SerializedName("IsFavourite") val isFavourite: Boolean,
    @SerializedName("Trailers") val trailers: List<TrailerResponse>?,
    @SerializedName("Category") val category: Any?,
    @SerializedName("Cast") val cast: Any?,
    @SerializedName("CountryOfOrigin") val countryOfOrigin: String,
    @SerializedName("Dubbing") val dubbing: Any?,
    @SerializedName("Subtitling") val subtitling: Any?,
    @SerializedName("ProductionDate") val productionDate: String,
    @SerializedName("ClientReferenceID") val clientReferenceID: String,
    @SerializedName("ReleaseDate") val releaseDate: Any?,
    @SerializedName("CustomMetadata") val customMetadata: List<CustomMetadataResponse>?,
    @SerializedName("IsEpisode") val isEpisode: Boolean?
)
