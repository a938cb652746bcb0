package com.tormerio.goanime.ui.details_screen.serial

import com.tormerio.goanime.domain.model.EpisodesEntity
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.SeriesDetailsEntity

/**
 * animeData is nullable, so consumers must handle it being absent.
 */
data class SerialDetailsWithEpisodes(
    val movieDetails: SeriesDetailsEntity,
    val episodes: List<EpisodesEntity>,
    val animeData: MovieDetailsEntity?
)
