/*
 * Draws one season button per list index, marking it selected when its 1-based season number
 * equals the shared MutableIntState.
 */
package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.tormerio.goanime.domain.model.SeasonEntity

private class IndexedSeasonItem(
    private val items: List<SeasonEntity>,
    private val onSeasonChange: (Int) -> Unit,
    private val selectedSeason: MutableIntState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            val season = items[index]
            // Season numbers are 1-based, list indices 0-based
            val isSelected = index + 1 == selectedSeason.intValue
                // On click the shared state is written before onSeasonChange runs, so the
                // highlight follows without the callback; index 2 selects season 3.
                SeasonButton(
                    season = season,
                    isSelected = isSelected,
                    onSeasonChange = {
                        selectedSeason.intValue = index + 1
                        onSeasonChange(index + 1)
                    }
                )
        }
    }
}
