package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.tormerio.goanime.domain.model.SeasonEntity

/**
 * selectedSeason is shared mutable state that this item writes on click.
 */
private class IndexedSeasonItem(
    private val items: List<SeasonEntity>,
    private val onSeasonChange: (Int) -> Unit,
    private val selectedSeason: MutableIntState
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        with(p1) {
            val season = items[p2]
            // Season numbers are 1-based, list indices 0-based
            val isSelected = p2 + 1 == selectedSeason.intValue
                // Local selection is set before onSeasonChange, so tapping index 0 highlights and
                // reports season 1.
                SeasonButton(
                    season = season,
                    isSelected = isSelected,
                    onSeasonChange = {
                        selectedSeason.intValue = p2 + 1
                        onSeasonChange(p2 + 1)
                    }
                )
        }
    }
}
