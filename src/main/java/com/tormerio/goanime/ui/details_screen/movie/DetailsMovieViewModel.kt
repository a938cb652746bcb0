/*
 * Loads a movie's details from the repository into a state flow and turns a user's license choice
 * into a one-shot movie action on a channel. The state starts as loading and ends as content or
 * error. On success, the movie's licenses are reduced to a single LicenseAction, which is stored
 * with the details in the content state. The screen calls getMovieDetails first, then passes the
 * shown action and the movie id back to performAction.
 */
package com.tormerio.goanime.ui.details_screen.movie

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.common.AVOD
import com.tormerio.goanime.common.SVOD
import com.tormerio.goanime.common.TVOD
import com.tormerio.goanime.data.repository.AnimeListRepository
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.MovieLicenseEntity
import com.tormerio.goanime.domain.model.MovieResponseResult
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DetailsMovieViewModel @Inject constructor(
    private val animeListRepository: AnimeListRepository
) : ViewModel() {

    private val _state = MutableStateFlow<DetailsState<MovieDetailsEntity,String>>(DetailsState.Loading)
    val state: StateFlow<DetailsState<MovieDetailsEntity,String>> = _state

    /**
     * With unlimited capacity, send never suspends, and receiveAsFlow hands each action to only
     * one collector, so events are not replayed the way state is.
     */
    internal val _action = Channel<MovieAction>(Channel.UNLIMITED)
    val action: Flow<MovieAction> = _action.receiveAsFlow()

    fun getMovieDetails(clientReferenceId: String) {
        viewModelScope.launch {
            // Resetting to loading here makes a repeated call show progress instead of the
            // previous content or error.
            _state.value = DetailsState.Loading
            when (val movieResult = animeListRepository.getMovieDetails(clientReferenceId)) {
                is MovieResponseResult.Success -> {
                    val movieDetails = movieResult.result
                    val initialLicenseAction = updateLicenseAction(movieDetails.movieLicense)
                    _state.value = DetailsState.Content(movieDetails, initialLicenseAction)
                }
                is MovieResponseResult.Failure -> {
                    _state.value = DetailsState.Error(movieResult.errorText)
                }
            }
        }
    }

    /**
     * Rule order matters: an unlocked TVOD license wins first, then an owned SVOD, then an owned
     * ad license, and only then the purchase offers. Example: SVOD not owned plus TVOD owned gives
     * WATCH_MOVIE_AND_SUBSCRIBE, while SVOD not owned plus AVOD owned gives
     * SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL. An empty list falls through to WATCH_WITH_COMMERCIAL.
     * Only the first SVOD license in the list is checked.
     */
    private fun updateLicenseAction(movieLicenses: List<MovieLicenseEntity>): LicenseAction {
        val svodLicense = movieLicenses.firstOrNull { it.licenseTypeId == SVOD }
        val tvodLicenseUnlocked = movieLicenses.firstOrNull { it.licenseTypeId == TVOD && it.memberHasLicense }
        val tvodLicenseNotUnlocked = movieLicenses.firstOrNull { it.licenseTypeId == TVOD && !it.memberHasLicense }
        val adLicense = movieLicenses.firstOrNull { it.licenseTypeId == AVOD && it.memberHasLicense }
        return when {
            tvodLicenseUnlocked != null && svodLicense != null && !svodLicense.memberHasLicense -> LicenseAction.WATCH_MOVIE_AND_SUBSCRIBE
            tvodLicenseUnlocked != null -> LicenseAction.WATCH_MOVIE_TVOD
            svodLicense != null && svodLicense.memberHasLicense -> LicenseAction.WATCH_MOVIE_SVOD
            svodLicense != null && !svodLicense.memberHasLicense && adLicense != null -> LicenseAction.SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL
            adLicense != null -> LicenseAction.WATCH_WITH_COMMERCIAL
            svodLicense != null && !svodLicense.memberHasLicense && tvodLicenseNotUnlocked != null -> LicenseAction.SUBSCRIBE_AND_RENT
            svodLicense != null && !svodLicense.memberHasLicense -> LicenseAction.SUBSCRIBE
            tvodLicenseNotUnlocked != null -> LicenseAction.RENT
            else -> LicenseAction.WATCH_WITH_COMMERCIAL
        }
    }

    fun performAction(
        action: LicenseAction,
        movieId: Int
    ) {
        viewModelScope.launch {
            when (action) {
                // Both unlocked-TVOD actions play as TVOD; SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL
                // reaches the else branch and plays with commercials.
                LicenseAction.WATCH_MOVIE_TVOD, LicenseAction.WATCH_MOVIE_AND_SUBSCRIBE -> _action.send(MovieAction.WatchMovie(movieId, "TVOD"))
                LicenseAction.WATCH_MOVIE_SVOD -> _action.send(MovieAction.WatchMovie(movieId, "SVOD"))
                LicenseAction.WATCH_WITH_COMMERCIAL -> _action.send(MovieAction.WatchWithCommercial(movieId))
                LicenseAction.RENT -> _action.send(MovieAction.RentMovie(movieId))
                LicenseAction.SUBSCRIBE -> _action.send(MovieAction.Subscribe(movieId))
                LicenseAction.SUBSCRIBE_AND_RENT -> _action.send(MovieAction.ShowRentAndSubscribeOptions(movieId))
                else -> _action.send(MovieAction.WatchWithCommercial(movieId))
            }
        }
    }
}
