/*
 * Lays out the tablet page for a series. The top area has the title, a season-count subtitle, a
 * scrollable synopsis and an optional details row on the left, and a season cover with a dark fade
 * on the right. A season picker sits over the bottom of that area, and a vertical episode list
 * runs below it. Season numbers are 1-based throughout. The picker keeps its own selected season,
 * scrolls to it and reports each pick through onSeasonChange. The cover follows the season
 * parameter, and the list shows whatever episodes the caller passes in.
 */
package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.common.extractYear
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.ui.comon.bebasFont
import com.tormerio.goanime.ui.comon.montserrat
import com.tormerio.goanime.ui.details_screen.movie.BackButton
import com.tormerio.goanime.ui.details_screen.movie.MovieDetailsRow
import com.skydoves.landscapist.glide.GlideImage

/**
 * Expects season to lie in 1..movieDetails.seasons.size, because both the initial picker scroll
 * and the cover lookup subtract one from it to get a list index.
 */
@Composable
fun SerialTabletScreen(
    seriesDetailsWithEpisodes: SerialDetailsWithEpisodes,
    onPlayClick: (String, Int) -> Unit,
    onSeasonChange: (Int) -> Unit,
    season: Int,
    language: Int,
    entity: MovieDetailsEntity?,
) {
    // Seeded from season only on first composition, since remember has no key. After that only a
    // picker click changes it, even if the caller later passes a different season.
    var selectedSeason by remember { mutableIntStateOf(season) }
    val movieDetails = seriesDetailsWithEpisodes.movieDetails

    val listState = rememberLazyListState()
    // Owned by the fixed-height synopsis column, so that text scrolls on its own instead of
    // pushing the picker and episode list down.
    val scrollState = rememberScrollState()

    // Runs on first composition and again whenever selectedSeason changes. It scrolls the picker
    // so the chosen season becomes the first visible chip. For example, selectedSeason 3 scrolls
    // to index 2.
    LaunchedEffect(selectedSeason) {
        listState.scrollToItem(index = selectedSeason - 1)
    }
    val year = entity?.productionDate?.let { extractYear(it) }
    // Falls back to the subtitle without a year when there is no entity, no production date, or
    // extractYear gives null or an empty string. With 4 seasons and year "2019", serie_seasons is
    // formatted with (4, "2019").
    val seasonsSubtitle = if (year.isNullOrEmpty()) {
        stringResource(R.string.serie_seasons_without_year, movieDetails.seasons.size)
    } else {
        stringResource(R.string.serie_seasons, movieDetails.seasons.size, year)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(horizontal = 0.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackButton(
            modifier = Modifier
                .size(64.dp)
                .padding(
                    start = 36.dp,
                    top = 4.dp
                )
        )
        // The Box stacks its children, so the LazyRow declared after the Row is drawn over the
        // header's bottom-left corner rather than below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 64.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each half of the header takes weight 1/2, so text and cover split the width
                // equally after the 64.dp start padding.
                Column(
                    modifier = Modifier
                        .weight(1f / 2)
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = movieDetails.title,
                        color = Color.White,
                        fontSize = 60.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = bebasFont,
                    )
                    Spacer(Modifier.height(8.dp))

                    Divider(
                        modifier = Modifier
                            .background(colorResource(R.color.divider))
                    )

                    Text(
                        text = seasonsSubtitle,
                        color = colorResource(R.color.light_blue),
                        fontFamily = montserrat
                    )
                    Spacer(Modifier.height(8.dp))

                    // Capped at 160.dp so a long synopsis plus the details row scroll inside this
                    // box and the header height stays stable.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The explicit 12.sp fontSize takes precedence over the 10.sp in style,
                        // while montserrat still comes from the style.
                        Text(
                            text = movieDetails.metadata.synopsis,
                            color = Color.Gray,
                            fontSize = 12.sp,
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontFamily = montserrat
                            )
                        )
                        Spacer(Modifier.height(8.dp))
                        // The details row needs the full entity, so it is omitted when entity is
                        // null and only the synopsis shows.
                        if (entity != null) {
                            MovieDetailsRow(entity, 0.dp)
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                }
                Column(
                    modifier = Modifier
                        .weight(1f / 2)
                        .padding(
                            start = 16.dp,
                            end = 64.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16 / 9f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black)
                    ) {
                        // Indexed by the season parameter, not selectedSeason, so the cover
                        // changes when the caller passes a new season. A null coverUrl becomes an
                        // empty model for GlideImage.
                        val image = movieDetails.seasons[season - 1].coverUrl ?: ""

                        // The gradient Box declared next paints over the image, because later
                        // children of a Box draw on top.
                        GlideImage(
                            imageModel = image,
                            modifier = Modifier
                                .matchParentSize(),
                            contentScale = ContentScale.Crop
                        )
                        // Gradient from left to right
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(
                                    Brush.horizontalGradient(
                                        colors = listOf(
                                            Color.Black.copy(alpha = 0.96f),
                                            Color.Transparent
                                        ),
                                        startX = 0f,
                                        endX = 500f
                                    )
                                )
                        )
                    }
                }
            }
            // Bottom-aligned within the header Box, using the same 64.dp start inset as the title
            // column so the chips line up with the text.
            LazyRow(
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .padding(
                        start = 64.dp,
                        bottom = 16.dp
                    ),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The lambda's season is a season item and shadows the function's season number.
                // The chip marked selected is the one whose 1-based position equals
                // selectedSeason.
                itemsIndexed(movieDetails.seasons) { index, season ->
                    SeasonButton(
                        season,
                        isSelected = index + 1 == selectedSeason,
                        onSeasonChange = {
                            selectedSeason = index + 1
                            onSeasonChange(index + 1)
                        }
                    )
                }
            }
        }
        // Not placed in a scrolling parent, so it gets the height left below the header and
        // scrolls its own items.
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = 64.dp,
                    end = 64.dp,
                ),
        ) {
            // Each row gets the same onPlayClick and language. The list shows the episodes exactly
            // as passed in and does not filter them by selectedSeason.
            items(seriesDetailsWithEpisodes.episodes) { episode ->
                EpisodeItem(episode, onPlayClick, language)
            }
        }
    }
}
