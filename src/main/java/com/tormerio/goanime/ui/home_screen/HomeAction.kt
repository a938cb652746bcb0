/*
 * Closed set of home actions: load by integer language, search by query, or apply a filter.
 */
package com.tormerio.goanime.ui.home_screen

sealed class HomeAction {
    data class LoadAnime(val language: Int) : HomeAction()

    data class SearchAnime(val query: String) : HomeAction()
    data class ApplyFilter(val filter: String) : HomeAction()

}
