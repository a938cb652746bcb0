package com.tormerio.goanime.domain.usecase

import com.tormerio.goanime.data.repository.AnimeListRepository
import com.tormerio.goanime.di.DispatcherIo
import com.tormerio.goanime.domain.model.EpisodesEntity
import com.tormerio.goanime.domain.model.MovieResponseResult
import com.tormerio.goanime.domain.model.SerialResponseResult
import com.tormerio.goanime.ui.details_screen.serial.SerialDetailsWithEpisodes
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Gathers what the series screen shows; a failed series load throws with the server's text.
 */
class SerialDetailsUseCase @Inject constructor(
    private val repository: AnimeListRepository,
    @param:DispatcherIo private val workDispatcher: CoroutineDispatcher
) {
    /**
     * The series with its seasons, the episodes of the given season and, as animeData, the details
     * of that season's first episode (year, duration, genre and director of the series screen).
     */
    suspend fun getMainList(seriesId: String, seasonNumber: Int, language: Int): SerialDetailsWithEpisodes =
        withContext(workDispatcher) {
            val series = when (val result = repository.getSerialDetails(seriesId, language)) {
                is SerialResponseResult.Success -> result.result
                is SerialResponseResult.Failure -> throw IllegalStateException(result.errorText)
            }
            val episodes = repository.getEpisodes(seriesId, seasonNumber, language)
            val animeData = episodes.firstOrNull()?.let {
                (repository.getMovieDetails(it.clientReferenceId) as? MovieResponseResult.Success)?.result
            }
            SerialDetailsWithEpisodes(movieDetails = series, episodes = episodes, animeData = animeData)
        }

    suspend fun updateEpisode(seriesId: String, seasonNumber: Int, language: Int): List<EpisodesEntity> =
        withContext(workDispatcher) { repository.getEpisodes(seriesId, seasonNumber, language) }
}
