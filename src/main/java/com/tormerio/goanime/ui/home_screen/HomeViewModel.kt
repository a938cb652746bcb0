/*
 * Turns user intents into screen state that is exposed as two StateFlows. The init block starts
 * two coroutines. One collects the intent channel in order and routes each intent through
 * performAction to a handler. The other reads subscriptions once. Loading the anime list publishes
 * Loading, then Success or Error based on the repository result or a thrown exception. The list
 * state and the subscription state are updated independently of each other.
 */
package com.tormerio.goanime.ui.home_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.data.repository.AnimeListRepository
import com.tormerio.goanime.domain.model.AnimeResponseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: AnimeListRepository
) : ViewModel() {
    /**
     * With unlimited capacity, sending never suspends while the channel is open. The single
     * collector handles intents in arrival order.
     */
    val userIntent = Channel<HomeIntent>(Channel.UNLIMITED)
    /**
     * Starts as Loading, so the first LoadAnimeList passes the guard in handleIntent.
     */
    private val _state = MutableStateFlow<HomeState>(HomeState.Loading)
    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Idle)
    val state: StateFlow<HomeState> = _state
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState

    init {
        handleIntent()
        // Subscriptions load once at creation, never in response to an intent.
        fetchSubscriptions()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            userIntent.consumeAsFlow().collect { intent ->
                when (intent) {
                    is HomeIntent.LoadAnimeList -> {
                        // Load the anime list only if it hasn't been loaded successfully yet
                        if (_state.value !is HomeState.Success) {
                            // After a Success, a later LoadAnimeList is ignored even if it carries
                            // another language. State is Loading during a fetch, so an intent
                            // arriving then starts a second fetch.
                            performAction(HomeAction.LoadAnime(intent.language))
                        }
                    }

                    is HomeIntent.FilterSelected -> {
                        performAction(HomeAction.ApplyFilter(intent.filter))
                    }

                    is HomeIntent.SearchAnime -> {
                        performAction(HomeAction.SearchAnime(intent.query))
                    }
                }
            }
        }
    }

    /**
     * Each handler launches its own coroutine, so the collector moves to the next intent without
     * waiting for the work to finish.
     */
    private fun performAction(action: HomeAction) {
        when (action) {
            is HomeAction.LoadAnime -> fetchAnimeList(action.language)
            is HomeAction.ApplyFilter -> filterAnimeList(action.filter)
            is HomeAction.SearchAnime -> searchAnime(action.query)
        }
    }

    private fun fetchAnimeList(language: Int) {
        viewModelScope.launch {
            // Reset to Loading so that a retry after an Error shows progress again.
            _state.value = HomeState.Loading
            try {
                when (val response = repository.getAnimeList(language)) {
                    is AnimeResponseResult.Success -> {
                        _state.value = HomeState.Success(response.result.animeList)
                    }

                    is AnimeResponseResult.Failure -> {
                        _state.value = HomeState.Error(response.errorText)
                    }
                }
            } catch (e: Exception) {
                // Thrown exceptions become Error just like a Failure result, but localizedMessage
                // can be null here.
                _state.value = HomeState.Error(e.localizedMessage)
            }
        }
    }

    private fun fetchSubscriptions() {
        viewModelScope.launch {
            try {
                // If getSubscriptions yields no value, first() throws and the catch records an
                // Error.
                val subscriptions = repository.getSubscriptions().first()
                _subscriptionState.value = SubscriptionState.Success(subscriptions)
            } catch (e: Exception) {
                // Uses a fixed text because Throwable.message can be null.
                _subscriptionState.value =
                    SubscriptionState.Error(e.message ?: "Unknown error")
            }
        }
    }

    private fun filterAnimeList(filter: String) {
        viewModelScope.launch {
            // No filtering is done yet
        }
    }

    private fun searchAnime(query: String) {
        viewModelScope.launch {
            // No search is done yet
        }
    }
}
