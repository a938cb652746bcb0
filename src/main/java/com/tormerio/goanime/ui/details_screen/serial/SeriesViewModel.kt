/*
 * Holds the series screen state as one StateFlow, starting at Loading, and updates it from
 * coroutines in viewModelScope that call the use case. handleIntent is the only entry point.
 * Loading details resets the state and replaces it with Success or Error. Loading episodes needs
 * an existing Success, so details must load first; it keeps the movie details and anime data and
 * swaps in the new episode list.
 */
package com.tormerio.goanime.ui.details_screen.serial

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.domain.usecase.SerialDetailsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesViewModel @Inject constructor(
    private val useCase: SerialDetailsUseCase
) : ViewModel() {

    private val _state = MutableStateFlow<SeriesState>(SeriesState.Loading)
    val state: StateFlow<SeriesState> = _state.asStateFlow()

    fun handleIntent(intent: SeriesIntent) {
        when (intent) {
            is SeriesIntent.LoadSeriesDetails -> loadSeriesDetails(intent.seriesId,intent.language,intent.seasonNumber)
            is SeriesIntent.LoadEpisodes -> loadEpisodes(intent.seriesId, intent.seasonNumber,intent.language)
        }
    }

    private fun loadSeriesDetails(seriesId: String, language: Int, seasonNumber: Int) {
        viewModelScope.launch {
            _state.value = SeriesState.Loading
            try {

               val details = useCase.getMainList( seriesId, seasonNumber, language)

                _state.value = SeriesState.Success(details)
            } catch (e: Exception) {
                // An exception with a null message still yields an Error, using the fallback text.
                _state.value = SeriesState.Error(e.message ?: "Unknown error")
            }
        }
    }

    private fun loadEpisodes(seriesId: String,season: Int, language: Int) {
        viewModelScope.launch {
            val currentState = _state.value
            // Without loaded details there is nothing to merge episodes into, so the request is
            // dropped with no state change.
            if (currentState !is SeriesState.Success) return@launch

            try {
                val episodes = useCase.updateEpisode(seriesId, season, language)

                _state.update {
                    currentState.copy(
                        seriesDetails = SerialDetailsWithEpisodes(
                            movieDetails = currentState.seriesDetails.movieDetails,
                            episodes = episodes,
                            animeData = currentState.seriesDetails.animeData
                        )
                    )
                }
            }catch (e: Exception){
                // A failed episode load replaces the whole screen state, discarding the details
                // already shown.
                _state.value = SeriesState.Error(e.message ?: "Unknown error")
            }

        }
    }
}
