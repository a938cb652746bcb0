package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.tormerio.goanime.ui.details_screen.movie.GradientImageCard

/**
 * Lazy-list item that draws only the cover image from the series details, using the receiver scope
 * scope.
 */
private class GradientCoverItem(
    private val seriesDetailsWithEpisodes: SerialDetailsWithEpisodes
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        with(scope) {
            GradientImageCard(seriesDetailsWithEpisodes.movieDetails.coverUrl)
        }
    }
}
