/*
 * Builds the movie or series details page as a vertically scrolling black column: a back button,
 * the title, a type-duration-year line, an expandable synopsis, a row of action buttons, and
 * finally a cover image under a black gradient. MovieDetailsScreen takes the data and the three
 * click callbacks. It hands the callbacks to SetWatchBtn, which picks buttons from the entity's
 * first custom metadata entry and the given LicenseAction, and builds them all with WatchButton.
 * GradientImageCard sizes the cover differently when isTablet reports true. BackButton goes back
 * through the activity's back-press dispatcher rather than through a callback.
 */
package com.tormerio.goanime.ui.details_screen.movie

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.common.extractYear
import com.tormerio.goanime.common.isTablet
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.ui.comon.montserrat
import com.skydoves.landscapist.glide.GlideImage

/**
 * The screen holds no state of its own. Everything shown comes from movieDetailsEntity, and every
 * button press is passed up through onWatchMovieClick, onSubsClick or onBuyClick.
 */
@Composable
fun MovieDetailsScreen(
    movieDetailsEntity: MovieDetailsEntity,
    licenseAction: LicenseAction,
    onWatchMovieClick: () -> Unit,
    onSubsClick: () -> Unit,
    onBuyClick: () -> Unit,
) {

    // verticalScroll lets the content grow taller than the screen, so the image card at the bottom
    // can be scrolled into view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The size of 64dp includes the padding, so the clickable area stays 64dp while the icon
        // is offset from the top-left corner.
        BackButton(
            modifier = Modifier
                .size(64.dp)
                .padding(start = 12.dp, top = 8.dp),

            )

        // The side padding of 24dp applies only to the text and buttons; the image card below sits
        // outside this inner column and runs edge to edge.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = movieDetailsEntity.title,
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both string resources get the same two format arguments, duration and the
                // production date passed through extractYear. Which template is used depends only
                // on isEpisode.
                Text(
                    text = stringResource(
                        if (movieDetailsEntity.isEpisode) R.string.serie_seasons else R.string.film,
                        movieDetailsEntity.duration,
                        movieDetailsEntity.productionDate.extractYear()
                    ),
                    fontFamily = montserrat,
                    color = colorResource(R.color.light_blue),
                    fontSize = 12.sp,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The whole entity is passed along with the synopsis text.
            ExpandableText(entity = movieDetailsEntity, synopsis = movieDetailsEntity.synopsis)

            Spacer(modifier = Modifier.height(16.dp))

            // The same three callbacks reach the buttons unchanged, so any one press ends up in
            // the caller's handler.
            SetWatchBtn(movieDetailsEntity, licenseAction, onWatchMovieClick, onSubsClick, onBuyClick)

            Spacer(modifier = Modifier.height(16.dp))
        }

        // first() throws if covers is empty, so the entity must carry at least one cover. Only
        // that first cover's url is shown.
        GradientImageCard(movieDetailsEntity.covers.first().url)

    }
}

/**
 * Chooses the action buttons in two steps. A custom metadata type id of 367 overrides everything
 * with a single showtimes button. Otherwise the LicenseAction decides between one button and a row
 * of two.
 */
@Composable
fun SetWatchBtn(
    movieDetailsEntity: MovieDetailsEntity,
    licenseAction: LicenseAction,
    onWatchMovieClick: () -> Unit,
    onSubsClick: () -> Unit,
    onBuyClick: () -> Unit
) {
    // The play label is resolved once, up front, because several branches below reuse it. Episodes
    // get R.string.film_serial and anything else gets R.string.film_kijken.
    val watchMovieString = stringResource(if (movieDetailsEntity.isEpisode) R.string.film_serial else R.string.film_kijken)

    // The null-safe chain means that a null or empty customMetadata, or a first entry with a
    // different typeId, falls through to the license branch. Only the first entry is checked.
    if(movieDetailsEntity.customMetadata?.firstOrNull()?.typeId == 367) {

        // Only this button overrides the default yellow container, using light blue, and it sends
        // its press to onSubsClick.
        WatchButton(
            onClick = onSubsClick,
            containerColor = colorResource(R.color.light_blue),
            text = stringResource(R.string.see_showtimes_and_theaters),
            icon = painterResource(R.drawable.ic_share),
            iconDescription = "Subscribe Icon",
            iconTint = Color.Black,
            )


    } else {
        // Each branch builds its buttons with WatchButton. The two-button cases put them in a Row
        // spaced 8dp apart.
        when (licenseAction) {
            // The three watch branches produce the same play button wired to onWatchMovieClick.
            // They differ only in the LicenseAction value that selects them.
            LicenseAction.WATCH_MOVIE_TVOD -> {
                WatchButton(
                    onClick = onWatchMovieClick,
                    text = watchMovieString,
                    icon = painterResource(R.drawable.ic_play),
                    iconDescription = "Play Icon",
                    iconTint = Color.Black
                )
            }

            LicenseAction.WATCH_MOVIE_SVOD -> {
                WatchButton(
                    onClick = onWatchMovieClick,
                    text = watchMovieString,
                    icon = painterResource(R.drawable.ic_play),
                    iconDescription = "Play Icon",
                    iconTint = Color.Black
                )
            }

            LicenseAction.WATCH_WITH_COMMERCIAL -> {
                WatchButton(
                    onClick = onWatchMovieClick,
                    text = watchMovieString,
                    icon = painterResource(R.drawable.ic_play),
                    iconDescription = "Play Icon",
                    iconTint = Color.Black
                )
            }

            // Renting is the case that routes to onBuyClick, both here and in SUBSCRIBE_AND_RENT.
            LicenseAction.RENT -> {
                WatchButton(
                    onClick = onBuyClick,
                    text = stringResource(R.string.rent),
                    icon = painterResource(R.drawable.ic_share),
                    iconDescription = "Rent Icon",
                    iconTint = Color.Black
                )
            }

            // weight(1f) on both buttons splits the row's width evenly between subscription and
            // rent.
            LicenseAction.SUBSCRIBE_AND_RENT -> {
                Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)){
                    WatchButton(
                        onClick = onSubsClick,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.subscription),
                        icon = painterResource(R.drawable.ic_share),
                        iconDescription = "Subscribe Icon",
                        iconTint = Color.Black
                    )
                    WatchButton(
                        onClick = onBuyClick,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.rent),
                        icon = painterResource(R.drawable.ic_share),
                        iconDescription = "Rent Icon",
                        iconTint = Color.Black
                    )
                }
            }

            // Here only the subscription button is weighted, so the play button keeps its own
            // width and the subscription button takes the remaining space.
            LicenseAction.SUBSCRIBE_AND_WATCH_WITH_COMMERCIAL -> {
                Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)){

                    WatchButton(
                        onClick = onWatchMovieClick,
                        text = watchMovieString,
                        icon = painterResource(R.drawable.ic_play),
                        iconDescription = "Play Icon",
                        iconTint = Color.Black
                    )
                    WatchButton(
                        onClick = onSubsClick,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.subscription),
                        icon = painterResource(R.drawable.ic_share),
                        iconDescription = "Subscribe Icon",
                        iconTint = Color.Black
                    )
                }
            }

            // Subscription on its own: one button wired to onSubsClick.
            LicenseAction.SUBSCRIBE -> {
                WatchButton(
                    onClick = onSubsClick,
                    text = stringResource(R.string.subscription),
                    icon = painterResource(R.drawable.ic_share),
                    iconDescription = "Subscribe Icon",
                    iconTint = Color.Black
                )
            }

            // Both buttons are weighted, so play and subscription each take half of the row's
            // width.
            LicenseAction.WATCH_MOVIE_AND_SUBSCRIBE -> {
                Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)){
                    WatchButton(
                        modifier = Modifier.weight(1f),
                        onClick = onWatchMovieClick,
                        text = watchMovieString,
                        icon = painterResource(R.drawable.ic_play),
                        iconDescription = "Play Icon",
                        iconTint = Color.Black
                    )
                    WatchButton(
                        onClick = onSubsClick,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.subscription),
                        icon = painterResource(R.drawable.ic_share),
                        iconDescription = "Subscribe Icon",
                        iconTint = Color.Black
                    )
                }
            }
        }
    }
}

/**
 * Draws the cover cropped inside a box whose aspect ratio depends on isTablet. A
 * black-to-transparent gradient is laid over the top so that it blends into the black column above
 * it.
 */
@Composable
fun GradientImageCard(imageUrl: String) {

    val context = LocalContext.current
    val isTablet = isTablet(context)
    val modifierImage: Modifier
    val modifierCard: Modifier

    // The tablet and phone cases set both modifiers, so each val is assigned exactly once before
    // use.
    if (isTablet) {

        // On a tablet the image is 80% of the width at 4:3, inside a full-width 4:3 box. For a
        // width of 1000px, the box is 1000x750 and the image is 800x600 at the top-left, which
        // leaves black below and to the right.
        modifierImage = Modifier
            .fillMaxWidth(0.8f)
            .aspectRatio(4f / 3f)

        modifierCard = Modifier
            .fillMaxWidth()
            .aspectRatio(4f / 3f)

    } else {
        // On a phone the box is full width at 3:4, so a width of 1000px gives a height of about
        // 1333px, and the image fills all of it.
        modifierImage = Modifier.fillMaxSize()

        modifierCard = Modifier
            .fillMaxWidth()
            .aspectRatio(3f / 4f)
    }

    // The image is drawn first and the gradient Box second, so the gradient paints over the image.
    Box(
        modifier = modifierCard,
        contentAlignment = Alignment.TopStart // Aligns the image to the top
    ) {
        GlideImage(
            imageModel = imageUrl,
            modifier = modifierImage,
            contentScale = ContentScale.Crop
        )

        // matchParentSize makes the overlay exactly the size of the card without changing how the
        // card is measured. The gradient's startY and endY are in pixels, so its fade length does
        // not scale with the card's size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 1f), // Solid black at the top
                            Color.Transparent         // Fading to transparent downwards
                        ),
                        startY = 0f,                   // Starts at the top of the image
                        endY = if (isTablet) 1000f else 700f                // How far down the gradient ends
                    )
                )
        )
    }
}

/**
 * Takes only a modifier; the back action comes from the composition rather than from a parameter.
 */
@Composable
fun BackButton(modifier: Modifier) {

    // The dispatcher is null when no owner is present in the composition; the safe call below then
    // makes a click do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // onBackPressed runs the dispatcher's enabled callbacks, so any screen that registered back
    // handling gets the press too.
    IconButton(
        onClick = {
            onBackPressedDispatcher?.onBackPressed()
        },
        modifier = modifier

    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Back",
            tint = Color.White,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Shared button for every action on this screen. The defaults give black bold text on a yellow
 * container with 4dp rounded corners, and callers mostly override only the text, the click
 * handler, the icon and sometimes the modifier or container color.
 */
@Composable
fun WatchButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Black,
    containerColor: Color = Color.Yellow,
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    icon: Painter? = null,
    iconDescription: String = "Icon",
    iconTint: Color = Color.Black
) {
    // The colours are applied only to the container. The text and icon colours are set directly on
    // their children, so textColor and iconTint decide how the content looks.
    Button(
        onClick = onClick,
        modifier = modifier ,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor)
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = textColor,
                fontWeight = FontWeight.Bold
            )
            // With a null icon, neither the 8dp spacer nor the icon is added, so the text stays
            // centred on its own.
            if (icon != null) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = icon,
                    contentDescription = iconDescription,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint
                )
            }
        }
    }
}
