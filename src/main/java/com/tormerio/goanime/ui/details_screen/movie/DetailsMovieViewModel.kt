package com.tormerio.goanime.ui.details_screen.movie

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
     * The unlimited buffer means send never suspends. Actions queue until the screen collects
     * them, and receiveAsFlow hands each one to a single collector.
     */
    internal val _action = Channel<MovieAction>(Channel.UNLIMITED)
    val action: Flow<MovieAction> = _action.receiveAsFlow()

    fun getMovieDetails(clientReferenceId: String) {
        viewModelScope.launch {
            // This resets on every call, so a reload shows progress instead of stale content or a
            // stale error.
            _state.value = DetailsState.Loading
            when (val movieResult = animeListRepository.getMovieDetails(clientReferenceId)) {
                is MovieResponseResult.Success -> {
                    val movieDetails = movieResult.result
                    // The action is computed once per load and is stored alongside the content.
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
     * Branch order matters because the first matching rule wins. For example, an owned type-1
     * license plus an unowned type-2 license gives WATCH_MOVIE_AND_SUBSCRIBE, not
     * WATCH_MOVIE_TVOD. An empty list falls through to WATCH_WITH_COMMERCIAL.
     */
    private fun updateLicenseAction(movieLicenses: List<MovieLicenseEntity>): LicenseAction {
        // Only the first matching license of each kind counts, so later duplicates are ignored.
        val tvodLicense = movieLicenses.firstOrNull { it.licenseTypeId == 2 }
        val tvodLicenseUnlocked = movieLicenses.firstOrNull { it.licenseTypeId == 1 && it.memberHasLicense }
        val tvodLicenseNotUnlocked = movieLicenses.firstOrNull { it.licenseTypeId == 1 && !it.memberHasLicense }
        val adLicense = movieLicenses.firstOrNull { it.licenseTypeId == 5 && it.memberHasLicense }
        return when {
            tvodLicenseUnlocked != null && tvodLicense != null && !tvodLicense.memberHasLicense -> LicenseAction.WATCH_MOVIE_AND_SUBSCRIBE
            tvodLicenseUnlocked != null -> LicenseAction.WATCH_MOVIE_TVOD
            tvodLicense != null && tvodLicense.memberHasLicense -> LicenseAction.WATCH_MOVIE_SVOD
            tvodLicense != null && !tvodLicense.memberHasLicense && adLicense != null -> LicenseAction.SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL
            adLicense != null -> LicenseAction.WATCH_WITH_COMMERCIAL
            tvodLicense != null && !tvodLicense.memberHasLicense && tvodLicenseNotUnlocked != null -> LicenseAction.SUBSCRIBE_AND_RENT
            tvodLicense != null && !tvodLicense.memberHasLicense -> LicenseAction.SUBSCRIBE
            tvodLicenseNotUnlocked != null -> LicenseAction.RENT
            else -> LicenseAction.WATCH_WITH_COMMERCIAL
        }
    }

    fun performAction(
        action: LicenseAction,
        movieId: Int
    ) {
        // The channel is unlimited, so these sends never wait for a collector.
        viewModelScope.launch {
            when (action) {
                LicenseAction.WATCH_MOVIE_TVOD, LicenseAction.WATCH_MOVIE_AND_SUBSCRIBE -> DetailsMovieViewModel@ _action.send(MovieAction.WatchMovie(movieId, "TVOD"))
                LicenseAction.WATCH_MOVIE_SVOD ->  DetailsMovieViewModel@ _action.send(MovieAction.WatchMovie(movieId, "SVOD"))
                LicenseAction.WATCH_WITH_COMMERCIAL ->  DetailsMovieViewModel@ _action.send(MovieAction.WatchWithCommercial(movieId))
                LicenseAction.RENT ->   DetailsMovieViewModel@ _action.send(MovieAction.RentMovie(movieId))
                LicenseAction.SUBSCRIBE ->  DetailsMovieViewModel@ _action.send(MovieAction.Subscribe(movieId))
                LicenseAction.SUBSCRIBE_AND_RENT -> DetailsMovieViewModel@ _action.send(MovieAction.ShowRentAndSubscribeOptions(movieId))
                else -> DetailsMovieViewModel@ _action.send(MovieAction.WatchWithCommercial(movieId))
            }
        }
    }
}
