/*
 * Possible playback or purchase actions offered for a movie's license.
 */
package com.tormerio.goanime.ui.details_screen.movie

enum class LicenseAction {
    WATCH_MOVIE_TVOD,
    WATCH_MOVIE_SVOD,
    WATCH_WITH_COMMERCIAL,
    RENT,
    SUBSCRIBE,
    SUBSCRIBE_AND_RENT,
    SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL,
    WATCH_MOVIE_AND_SUBSCRIBE,
}
