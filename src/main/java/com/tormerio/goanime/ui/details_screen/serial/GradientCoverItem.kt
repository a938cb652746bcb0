package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.tormerio.goanime.ui.details_screen.movie.GradientImageCard

/**
 * Lazy-list item that draws only the cover image from the series details, using the receiver scope
 * p1.
 */
private class GradientCoverItem(
    private val seriesDetailsWithEpisodes: SerialDetailsWithEpisodes
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        with(p1) {
            GradientImageCard(seriesDetailsWithEpisodes.movieDetails.coverUrl)
        }
    }
}
