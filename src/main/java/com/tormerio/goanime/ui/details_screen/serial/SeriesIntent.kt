/*
 * Screen requests for series details or one season's episodes, each carrying series id, language
 * and season number.
 */
package com.tormerio.goanime.ui.details_screen.serial

sealed class SeriesIntent {
    data class LoadSeriesDetails(
        val seriesId: String,
        val language: Int,
        val seasonNumber: Int
    ) : SeriesIntent()
    data class LoadEpisodes(
        val seriesId: String,
        val seasonNumber: Int,
        val language: Int,
    ) : SeriesIntent()
}
