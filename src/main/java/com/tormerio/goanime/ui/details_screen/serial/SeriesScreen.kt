/*
 * Renders the details screen for a series: a header with the title, season count and year, a
 * scrollable synopsis, a resume button, a horizontal season selector and the episode list. The
 * selected season is held locally and starts from initialSeason. Picking a season updates that
 * state and reports it through onSeasonChange, so the caller can supply the matching episodes in
 * seriesDetailsWithEpisodes. Every play action goes through onPlayClick with an episode
 * clientReferenceId and an Int code: 2 from the resume button and 0 from an episode row. The mode
 * value only chooses which episode title is shown.
 */
package com.tormerio.goanime.ui.details_screen.serial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import com.tormerio.goanime.R
import com.tormerio.goanime.common.extractYear
import com.tormerio.goanime.common.isTablet
import com.tormerio.goanime.domain.model.EpisodeMetadataEntity
import com.tormerio.goanime.domain.model.EpisodesEntity
import com.tormerio.goanime.domain.model.MetadataSerialEntity
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.SeasonEntity
import com.tormerio.goanime.ui.comon.montserrat
import com.tormerio.goanime.ui.details_screen.movie.MovieDetailsRow
import com.tormerio.goanime.ui.details_screen.movie.WatchButton
import com.tormerio.goanime.ui.details_screen.movie.BackButton

/**
 * Stateless apart from the selected season and the scroll positions. Episodes, season data and the
 * optional entity all come from the caller, and the screen recomposes when they change.
 */
@Composable
fun SeriesDetailsContent(
    seriesDetailsWithEpisodes: SerialDetailsWithEpisodes,
    onPlayClick: (String, Int) -> Unit,
    onSeasonChange: (Int) -> Unit,
    initialSeason: Int,
    mode: Int,
    entity: MovieDetailsEntity?,
) {
    // remember has no key, so a later change to initialSeason is ignored once this is in
    // composition. The selection survives recomposition but is reset when the screen leaves
    // composition.
    val seasonNumberSelected = remember { mutableIntStateOf(initialSeason) }
    val details = seriesDetailsWithEpisodes.movieDetails
    val listState = rememberLazyListState()
    val scrollState = rememberScrollState()
    val isTabletDevice = isTablet(LocalContext.current)

    // Runs again each time the selected season changes. It scrolls the season row so that item
    // index seasonNumber - 1 comes first; for example, season 3 scrolls to index 2. This assumes
    // seasons are listed in order and numbered from 1.
    LaunchedEffect(seasonNumberSelected.intValue) {
        listState.scrollToItem(seasonNumberSelected.intValue - 1)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)

    ) {
        // The side inset is wider on tablets, matching the wider content padding used below.
        BackButton(
            modifier = Modifier
                .size(64.dp)
                .padding(start = if (isTabletDevice) 36.dp else 12.dp, top = 8.dp)
        )
        // The header is inset 64dp on tablets and 24dp on phones, checked once per composition
        // through isTablet.
        Column(modifier = Modifier.padding(start = if (isTabletDevice)64.dp else 24.dp, top = 16.dp, end = if (isTabletDevice)64.dp else 24.dp)) {
            Text(
                text = details.title,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp).padding(start = 16.dp))
            Divider(modifier = Modifier.background(colorResource(R.color.divider)))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This is null when there is no entity or no production date. Otherwise it is
                // whatever extractYear returns.
                val productionYear = entity?.productionDate?.let { extractYear(it) }
                Text(

                    text = if (!productionYear.isNullOrEmpty()) {
                        stringResource(
                            R.string.serie_seasons,
                            details.seasons.size, productionYear
                        )
                    } else {
                        stringResource(
                            R.string.serie_seasons_without_year,
                            details.seasons.size
                        )
                    },
                    color = colorResource(R.color.light_blue),
                    fontFamily = montserrat
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            // The fixed height (160dp on tablets, 80dp on phones) caps the header. The synopsis
            // and the details row scroll inside it instead of pushing the season row and episode
            // list down.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isTabletDevice) 160.dp else 80.dp)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = details.metadata.synopsis,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontFamily = montserrat
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))

                // The details row appears only when an entity was supplied; the rest of the header
                // does not depend on it.
                if (entity != null) {
                    MovieDetailsRow(
                        movieDetailsEntity = entity,
                        0.dp
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            // The resume action searches only the episodes currently passed in, which is the
            // loaded season's list. It uses the first one flagged isLastWatched. If none is
            // flagged, it passes an empty string with code 2, and the caller decides what to do
            // with that.
            WatchButton(
                text = stringResource(R.string.open_last_watched_episode),
                onClick = {
                    onPlayClick(seriesDetailsWithEpisodes.episodes.firstOrNull { it.isLastWatched }?.clientReferenceId?:"", 2)
                },
                icon = painterResource(R.drawable.ic_play),
                iconDescription = "Play Icon",
                iconTint = Color.Black
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // This row shares listState with the LaunchedEffect above, which is what lets a season
        // change scroll it.
        LazyRow(
            modifier = Modifier.padding(horizontal = if (isTabletDevice) 64.dp else 8.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(details.seasons) { _, season ->
                SeasonButton(season, season.seasonNumber == seasonNumberSelected.intValue) {
                    // The local state is set before the caller is notified. This triggers the
                    // scroll effect right away, even before new episodes arrive.
                    seasonNumberSelected.intValue = season.seasonNumber
                    onSeasonChange(season.seasonNumber)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Episodes are padded only on tablets. On phones each row spans the full width.
        LazyColumn(modifier = Modifier.padding(horizontal = if (isTabletDevice) 64.dp else 0.dp)) {
            items(seriesDetailsWithEpisodes.episodes) { episode ->
                EpisodeItem(episode, onPlayClick, mode)
            }
            // This trailing item is always added. It only holds bottom spacing when at least one
            // episode exists, so an empty list shows nothing below the season row.
            item {
                if (seriesDetailsWithEpisodes.episodes.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * A season chip with a yellow border in both states. Its label and colours swap depending on
 * isSelected.
 */
@Composable
fun SeasonButton(
    season: SeasonEntity,
    isSelected: Boolean,
    onSeasonChange: () -> Unit
) {
    // Selected chips get a yellow fill with black text, and unselected chips get a black fill with
    // yellow text (see the Text below). The two states keep their contrast by inverting each
    // other.
    val buttonColors = if (isSelected) {
        ButtonDefaults.buttonColors(
            containerColor = Color.Yellow,
        )
    } else {
        ButtonDefaults.buttonColors(
            containerColor = Color.Black
        )
    }

    Button(
        onClick = onSeasonChange,
        shape = RoundedCornerShape(4.dp),
        colors = buttonColors,
        border = BorderStroke(1.dp, Color.Yellow)
    ) {
        Text(
            text = stringResource(R.string.seizoen, season.seasonNumber),
            color = if (isSelected) Color.Black else Color.Yellow,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat
        )
    }
}


/**
 * A single episode row: a play badge with an optional progress bar, then the episode number and
 * title. Tapping anywhere on the row starts playback.
 */
@Composable
fun EpisodeItem(episode: EpisodesEntity,
                 onPlayClick: (String, Int) -> Unit, mode: Int) {
    // playerPosition is treated as a percentage: 45 gives 0.45, and 0 gives 0f. The zero branch
    // returns the same value the division would.
    val progress = if (episode.playerPosition == 0) 0f else episode.playerPosition / 100f

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 2.dp)
        .background(colorResource(R.color.episode))
        .clickable {
            // Row taps always send code 0, whatever the mode. The resume button is the source that
            // sends code 2.
            onPlayClick(episode.clientReferenceId, 0)
        },
        verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier
                .size(54.dp)
                .padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Box(
                contentAlignment = Alignment.Center, modifier = Modifier
                    .size(32.dp)
                    .background(colorResource(R.color.white), shape = CircleShape)
            ) {
                Icon(
                    modifier = Modifier.fillMaxSize(),
                    imageVector = Icons.Rounded.PlayArrow,
                    contentDescription = null,
                    tint = Color.Black
                )
            }
            // The bar also appears for the last-watched episode when its position is 0. In that
            // case it shows an empty track that marks the episode.
            if (episode.playerPosition != 0 || episode.isLastWatched) {
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp)
                        .height(4.dp),
                    color = Color.White,
                    trackColor = Color.Gray,
                    strokeCap = StrokeCap.Round
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
            ) {
            Text(
                text = stringResource(id = R.string.episode_number, episode.episodeNumber),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // When mode is exactly 65, the title comes from the episode metadata's titleEng. Any
            // other value uses the episode's own title.
            Text(
                text = if(mode == 65) episode.metadata.titleEng else episode.title,
                color = Color.LightGray,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Renders one EpisodeItem with fixed sample data and a play callback that does nothing. It uses
 * mode 0, so the plain title "Hunter" is shown, and position 0 with isLastWatched false, so no
 * progress bar appears.
 */
@Composable
fun EpisodePreview() {
    // Mock data for preview
    val mockEpisodeMetadata = EpisodeMetadataEntity(
        duration = "",
        titleEng = "",
    )
    val mockEpisodeEntity = EpisodesEntity(
        id = 0,
        clientReferenceId = "id",
        episodeNumber = 2,
        title = "Hunter",
        coverUrl = "",
        playerPosition = 0,
        playerPercentage = 0,
        isLastWatched = false,
        metadata = mockEpisodeMetadata,
    )
    EpisodeItem(mockEpisodeEntity,{_,_->},0)
}


/**
 * Renders a single sample season in the selected state, with a yellow fill and black label, and a
 * click handler that does nothing.
 */
@Composable
fun SeasonButtonPreview() {
    val season = SeasonEntity(1,4,"Hunter","","start",
        MetadataSerialEntity("asdasdas"))
    SeasonButton(season, true) {}
}
