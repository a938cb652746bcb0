/*
 * Renders the episode at a lazy-list index through EpisodeItem, forwarding the stored play
 * callback and passing language as mode.
 */
package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.tormerio.goanime.domain.model.EpisodesEntity

private class EpisodeItemContent(
    private val items: List<EpisodesEntity>,
    private val onPlayClick: (String, Int) -> Unit,
    private val language: Int
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            // Index must lie within items, or this lookup throws.
            val episode = items[index]
            EpisodeItem(
                episode = episode,
                onPlayClick = onPlayClick,
                mode = language
            )
        }
    }
}
