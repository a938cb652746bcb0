/*
 * Home intents, each pairing one-to-one with a HomeAction and carrying the same payload type.
 */
package com.tormerio.goanime.ui.home_screen

sealed class HomeIntent {
    data class LoadAnimeList(val language: Int) : HomeIntent()
    data class SearchAnime(val query: String) : HomeIntent()
    data class FilterSelected(val filter: String) : HomeIntent()
}
