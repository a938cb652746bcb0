/*
 * Lays out a movie's details for wide screens as two weighted columns: text on the left, a wide
 * 16:9 image and the watch button on the right. MovieDetailsScreenTablet builds a runtime line
 * from the entity's duration and production date. It then hands the same entity to
 * FullTextWithDetails for the synopsis, the details row and the poster, and to SetWatchBtn
 * together with the license action and the three click callbacks. FullTextWithDetails takes
 * optional modifiers and a text alignment, so a caller can change its outer box and its synopsis
 * text without touching the layout inside. The preview renders the tablet layout with a filled
 * sample entity on a tablet device profile.
 */
package com.tormerio.goanime.ui.details_screen.movie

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.common.extractYear
import com.tormerio.goanime.domain.model.CoverEntity
import com.tormerio.goanime.domain.model.GenreEntity
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.domain.model.MovieLicenseEntity
import com.tormerio.goanime.domain.model.ProductionCompanyEntity
import com.tormerio.goanime.domain.model.TrailerEntity
import com.tormerio.goanime.ui.comon.bebasFont
import com.tormerio.goanime.ui.comon.montserrat
import com.skydoves.landscapist.glide.GlideImage

// ====================== TABLET LAYOUT ======================
@Composable
fun MovieDetailsScreenTablet(
    movieDetailsEntity: MovieDetailsEntity,
    licenseAction: LicenseAction,
    onWatchMovieClick: () -> Unit,
    onSubsClick: () -> Unit,
    onBuyClick: () -> Unit
) {
    val localContext = LocalContext.current
    val orientation = localContext.resources.configuration.orientation

    // extractYear runs only when productionDate is non-null, so a missing date leaves date null
    // rather than calling it with nothing.
    val date = movieDetailsEntity.productionDate?.let { extractYear(it) }
    // Picks the format string by whether a year was found. For the preview (duration 124,
    // productionDate "2023-01-15") the first branch formats serie_seasons with 124 and the
    // extracted year. A null or empty year falls back to serie_seasons_without_year with the
    // duration alone.
    val details = if (!date.isNullOrEmpty()) {
        stringResource(id = R.string.serie_seasons, movieDetailsEntity.duration, movieDetailsEntity.productionDate?.let { extractYear(it) } ?: "")
    } else {
        stringResource(id = R.string.serie_seasons_without_year, movieDetailsEntity.duration)
    }

    // The two child columns share the row's width by weight, 0.55 to 0.45, after the row's 16dp
    // padding is taken off. For example, 1000dp of inner width gives 550dp and 450dp.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // LEFT (information)
        Column(
            modifier = Modifier
                .weight(0.55f)
                .padding(start = 36.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title has no maxLines, so a long title wraps and pushes the details and synopsis
            // further down.
            Text(
                text = movieDetailsEntity.title,
                color = colorResource(id = R.color.white),
                fontSize = 60.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bebasFont
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = details,
                color = colorResource(id = R.color.light_blue),
                fontSize = 16.sp,
                fontFamily = montserrat
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Called with default modifiers and alignment, so the synopsis keeps Text's default
            // alignment and fills the left column's width.
            FullTextWithDetails(movieDetailsEntity = movieDetailsEntity)
            Spacer(modifier = Modifier.height(16.dp))
        }

        // RIGHT (image + button)
        Column(
            modifier = Modifier
                .weight(0.45f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box height follows the column width at 16:9; a 450dp wide column gives about
            // 253dp. The clip is applied on the box, so both the image and the gradient above it
            // get the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Uses the second cover (index 1), while the poster in FullTextWithDetails uses
                // the first. With fewer than two covers, getOrNull gives null and an empty string
                // is passed as the model. The preview's single cover lands in that case.
                GlideImage(
                    imageModel = movieDetailsEntity.covers.getOrNull(1)?.url ?: "",
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
                // Declared after the image, so it draws on top of it. The horizontal gradient runs
                // from 96% opaque black at x = 0 to transparent at x = 500. Those bounds are
                // pixels, not dp, so on denser screens the fade covers fewer dp. Past 500 px the
                // brush's default clamp keeps the image fully visible.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Black.copy(0.96f),
                                    Color.Transparent
                                ),
                                startX = 0f,
                                endX = 500f
                            )
                        )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Arguments are positional, so each one binds by its place in SetWatchBtn's parameter
            // list. Reordering either side would swap the callbacks silently if their types match.
            SetWatchBtn(
                movieDetailsEntity,
                licenseAction,
                onWatchMovieClick,
                onSubsClick,
                onBuyClick
            )
        }
    }
}
// ====================== SUBCOMPOSABLES ======================
@Composable
fun FullTextWithDetails(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    movieDetailsEntity: MovieDetailsEntity
) {
    // fillMaxWidth and the black background come first, and the caller's modifier is chained after
    // them with then. Padding passed in by a caller therefore sits inside the black area instead
    // of outside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's textModifier is the start of the chain and fillMaxWidth is appended to it.
        // A null textAlign leaves Text's own default alignment in place.
        Text(
            text = movieDetailsEntity.synopsis,
            modifier = textModifier
                .fillMaxWidth()
                .padding(0.dp),
            textAlign = textAlign,
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = montserrat
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        MovieDetailsRow(movieDetailsEntity, 0.dp)
        Spacer(modifier = Modifier.height(36.dp))
        // The poster has a fixed 250 by 350 dp size and is cropped to fill it. With an empty
        // covers list, firstOrNull gives null and an empty string is passed as the model.
        GlideImage(
            imageModel = movieDetailsEntity.covers.firstOrNull()?.url ?: "",
            modifier = Modifier.size(250.dp, 350.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Renders on the pixel_tablet device definition with system bars shown, so the preview matches the
 * width the weighted columns are sized for.
 */
@Preview(
    showBackground = true,
    device = "id:pixel_tablet",
    showSystemUi = true,
    name = "Tablet Landscape"
)
@Composable
fun PreviewMovieDetailsScreenTablet() {
    // Named and positional arguments are mixed here. Kotlin accepts this only while every
    // positional argument, such as the bare nulls and the final false, sits at the index of the
    // parameter it is meant for, so adding or reordering constructor parameters breaks this call.
    val entity = MovieDetailsEntity(
        id = 1,
        title = "The First Slam Dunk",
        director = "Takehiko Inoue",
        producer = "Toei Animation",
        duration = 124,
        rating = 5,
        classification = "PG-13",
        synopsis = "The First Slam Dunk follows the story of Ryota Miyagi, the point guard of the Shohoku High School basketball team. Ryota uses his intelligence and quickness to outsmart his opponents despite his relatively short stature. As the team aims for the national championship, each player battles their own internal struggles.",
        covers = listOf(
            CoverEntity(
                id = 1,
                description = "Poster of the movie",
                width = 300,
                height = 450,
                compressionRatio = 75,
                url = "https://via.placeholder.com/300x450.png?text=The+First+Slam+Dunk"
            )
        ),
        actors = listOf("Ryota Miyagi", "Hanamichi Sakuragi", "Hisashi Mitsui", "Kaede Rukawa", "Takenori Akagi"),
        movieLicense = listOf(
            MovieLicenseEntity(
                id = 101,
                movieID = 1,
                licenseDescription = "TVOD Currency",
                price = 499,
                duration = 48,
                memberHasLicense = false,
                language = "English",
                store = "Google Play",
                licenseTypeId = 1,
                validFrom = "2023-01-01",
                validTo = "2023-12-31",
                subscription = null,
                vastHeaderId = 0,
                vastHeaderName = null,
                durationLimitDays = 30,
                watchDurationLimitHours = 48,
                playrequestsLimit = 5
            ),
            MovieLicenseEntity(
                id = 102,
                movieID = 2,
                licenseDescription = "SVOD",
                price = 0,
                duration = null,
                memberHasLicense = true,
                language = "Japanese",
                store = "Netflix",
                licenseTypeId = 1,
                validFrom = "2023-01-01",
                validTo = "2023-12-31",
                subscription = "Premium",
                vastHeaderId = 0,
                vastHeaderName = null,
                durationLimitDays = null,
                watchDurationLimitHours = null,
                playrequestsLimit = null
            )
        ),
        null,
        genres = listOf(
            GenreEntity(id = 1, name = "Sports", movieCount = 50, covers = null, genreTranslation = null),
            GenreEntity(id = 2, name = "Drama", movieCount = 70, covers = null, genreTranslation = null)
        ),
        productionCompanies = listOf(
            ProductionCompanyEntity(
                id = 1,
                clientId = 1,
                productionCompanyTypeId = 2,
                productionCompanyTypeName = "Animation Studio",
                clientReferenceID = "TOEI123",
                name = "Toei Animation",
                foreignId = null,
                revSharePercentage = 50,
                platform = 1,
                enabled = true,
                covers = null,
                licenseRevShare = null,
                productionCompanyReferences = null,
                movieCount = 100,
                monthlyTokenBudget = null,
                monthlyUserTokenBudget = null,
                totalTokenBudget = null,
                memberLimit = null,
            )
        ),
        isFavourite = true,
        trailers = listOf(
            TrailerEntity(trailerId = "1", trailerUrl = "https://www.youtube.com/watch?v=dQw4w9WgXcQ", null),
            TrailerEntity(trailerId = "2", trailerUrl = "https://www.youtube.com/watch?v=3JZ_D3ELwOQ", null),
        ),
        category = null,
        null,
        countryOfOrigin = "Japan",
        dubbing = null,
        subtitling = null,
        productionDate = "2023-01-15",
        clientReferenceID = "NBX_2023_SLAMDUNK",
        releaseDate = null,
        customMetadata = null,
        false
    )
    // With this entity the year branch is taken, the left poster gets the placeholder URL, and the
    // right image gets an empty model because there is only one cover.
    MovieDetailsScreenTablet(
        movieDetailsEntity = entity,
        licenseAction = LicenseAction.SUBSCRIBE_AND_RENT,
        onWatchMovieClick = {},
        onSubsClick = {},
        onBuyClick = {}
    )
}
