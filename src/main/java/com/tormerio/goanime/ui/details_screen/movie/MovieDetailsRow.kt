/*
 * Shows a movie's details as a two-column row: localized labels on the left and values from a
 * MovieDetailsEntity on the right, all in small yellow text. The two columns get equal weight.
 * Labels and values are paired only by their order and their matching 8dp spacing. To add a line,
 * add one Text to each column at the same position.
 */
package com.tormerio.goanime.ui.details_screen.movie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tormerio.goanime.R
import com.tormerio.goanime.domain.model.MovieDetailsEntity

/**
 * Holds no state and redraws from the entity passed in. The padding applies to all four sides of
 * the row.
 */
@Composable
fun MovieDetailsRow(
    movieDetailsEntity: MovieDetailsEntity,
    padding: Dp = 16.dp
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Left side: Labels (Genre, Speelduur, Regisseur)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The labels are bold and the values are not; that is the only style difference
            // between the columns. Keep this order (genre, duration, director) in step with the
            // value column.
            Text(
                text = stringResource(id = R.string.genre),
                color = Color.Yellow,
                fontSize = 11.sp,
                fontWeight= FontWeight.Bold,
                fontFamily = FontFamily.Default
            )
            Text(
                text = stringResource(id = R.string.speelduur),
                color = Color.Yellow,
                fontSize = 11.sp,
                fontWeight= FontWeight.Bold,
                fontFamily = FontFamily.Default
            )
            Text(
                text =stringResource(id = R.string.regisseur),
                color = Color.Yellow,
                fontSize = 11.sp,
                fontWeight= FontWeight.Bold,
                fontFamily = FontFamily.Default
            )
        }

        // Right side: Values (genre, duration, director)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the first genre is shown. An empty genre list gives an empty string, so the
            // cell still takes its place and the rows below stay lined up.
            Text(
                text = movieDetailsEntity.genres.firstOrNull()?.name ?: "",
                modifier = Modifier
                    .align(Alignment.End),
                color = Color.Yellow,
                fontSize = 11.sp,
                fontFamily = FontFamily.Default,
                textAlign = TextAlign.End
            )
            // The duration is printed unchanged before the localized minute word: a duration of
            // 120 gives "120" followed by that word, with no conversion to hours.
            Text(
                text = "${movieDetailsEntity.duration} ${stringResource(R.string.minute)}",
                modifier = Modifier
                    .align(Alignment.End),
                color = Color.Yellow,
                fontSize = 11.sp,
                fontFamily = FontFamily. Default,
                textAlign = TextAlign.End
            )
            // A null director shows as an empty value and still keeps its place in the column.
            Text(
                text = movieDetailsEntity.director ?: "",
                modifier = Modifier
                    .align(Alignment.End),
                color = Color.Yellow,
                fontSize = 11.sp,
                fontFamily = FontFamily. Default,
                textAlign = TextAlign.End
            )
        }
    }
}
