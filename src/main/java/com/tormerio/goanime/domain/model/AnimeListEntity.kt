/*
 * Anime list with totalMovies, a count held separately from the list size.
 */
package com.tormerio.goanime.domain.model

data class AnimeListEntity(
    val animeList: List<AnimeEntity>,
    val totalMovies: Int
)
