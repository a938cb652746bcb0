/*
 * Holds the screen's states: loading, loaded details, or an error message.
 */
package com.tormerio.goanime.ui.details_screen.serial

sealed class SeriesState {
    object Loading : SeriesState()
    data class Success(val seriesDetails: SerialDetailsWithEpisodes) : SeriesState()
    data class Error(val message: String) : SeriesState()
}
