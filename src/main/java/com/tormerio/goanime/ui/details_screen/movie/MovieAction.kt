/*
 * Lists the movie-detail actions as a sealed hierarchy, so a `when` over them can be exhaustive;
 * every case carries the movie id.
 */
package com.tormerio.goanime.ui.details_screen.movie

sealed class MovieAction {
    data class ShowRentAndSubscribeOptions(val movieId: Int) : MovieAction()
    data class WatchMovie(val movieId: Int, val type: String) : MovieAction()
    data class RentMovie(val movieId: Int) : MovieAction()
    data class WatchWithCommercial(val movieId: Int) : MovieAction()
    data class Subscribe(val movieId: Int) : MovieAction()
}
