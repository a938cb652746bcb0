/*
 * Exactly one home-screen state at a time: idle, loading, loaded anime list, or error.
 */
package com.tormerio.goanime.ui.home_screen

import com.tormerio.goanime.domain.model.AnimeEntity

// --- HOME SCREEN STATE ---
sealed class HomeState {
    data object Idle : HomeState()
    data object Loading : HomeState()
    data class Success(val animeList: List<AnimeEntity>) : HomeState()
    /**
     * Nullable: a failure may carry no message.
     */
    data class Error(val error: String?) : HomeState()
}
