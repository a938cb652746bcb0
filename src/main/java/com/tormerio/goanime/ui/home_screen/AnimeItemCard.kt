/*
 * Renders one anime as a tappable home-screen card: cover image, uppercase title, and a footer row
 * with a genre word and a serial or movie label. Sizes, fonts and paddings switch on two device
 * checks. isTablet comes from common, and isTabletAndLandscape, defined here, also requires
 * landscape orientation. A tap passes the entity id as a string to the caller's onAnimeClick. A
 * preview builds a sample entity that points at a bundled placeholder drawable.
 */
package com.tormerio.goanime.ui.home_screen

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.common.getFirstWord
import com.tormerio.goanime.common.isTablet
import com.tormerio.goanime.domain.model.AnimeEntity
import com.tormerio.goanime.domain.model.MetadataEntity
import com.tormerio.goanime.ui.comon.bebasFont
import com.tormerio.goanime.ui.comon.montserrat
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun AnimeItemCard(animeInfo: AnimeEntity, onAnimeClick: (String) -> Unit) {
    val context = LocalContext.current
    // isTablet is read here, but the title and footer start paddings use isTabletAndLandscape
    // instead. So a tablet in portrait gets tablet sizes with phone-sized start padding (4dp on
    // the title, 2dp on the row).
    val isTablet = context.isTablet()

    Column(
        modifier = Modifier
            .width(if (isTablet) 200.dp else 150.dp)
            .padding(8.dp)
            .clickable {
                // The id is converted with toString, so an id of 0 reaches the callback as "0"
                // rather than as a number.
                onAnimeClick(animeInfo.id.toString())

            }
    ) {
        GlideImage(
            imageModel = animeInfo.coverUrl,
            modifier = Modifier
                .height(if (isTablet) 320.dp else 170.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(if (isTablet) 12.dp else 8.dp))

        // Seasons show the show name instead of the entry title. With the preview data, a season
        // would read "HUNTER", while the non-season entry shown reads "HUNTERXHUNTER".
        val cleanTitle = if (animeInfo.isSeason) animeInfo.tvShowName else animeInfo.title


        Text(
            text = cleanTitle.uppercase(),
            color = Color.White,
            fontSize = if (isTablet) 16.sp else 14.sp,
            fontFamily = bebasFont,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(start = if (context.isTabletAndLandscape()) 32.dp else 4.dp),
        )

        Spacer(modifier = Modifier.height(if (isTablet) 6.dp else 4.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (context.isTabletAndLandscape()) 32.dp else 2.dp,
                    end = if (isTablet) 32.dp else 2.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = animeInfo.metadata.genres.firstOrNull()?.getFirstWord() ?: "",
                color = Color.Gray,
                fontSize = if (isTablet) 11.sp else 9.sp,
                fontFamily = montserrat,
                modifier = Modifier.padding(top = 4.dp)
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "•",
                    fontSize = if (isTablet) 16.sp else 14.sp,
                    color = Color.Yellow,
                    modifier = Modifier.padding(start = 2.dp, end = 2.dp)
                )

                Text(
                    text = if (animeInfo.isSeason) stringResource(R.string.serial) else "Movie",
                    color = Color.Gray,
                    fontSize = if (isTablet) 11.sp else 9.sp,
                    fontFamily = montserrat,
                    maxLines = 1,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}

/**
 * smallestScreenWidthDp measures the shorter screen side and does not change with rotation, so the
 * 600 threshold marks tablet-sized screens. Both conditions must hold: a device with an 800dp
 * smallest width held in portrait returns false.
 */
fun Context.isTabletAndLandscape(): Boolean {
    return (resources.configuration.smallestScreenWidthDp >= 600) &&
            (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
}

@Preview
@Composable
fun AnimeCardPreview() {
    val context = LocalContext.current
    val anime = AnimeEntity(
        id = 0,
        animeClientReference = "animeClientReference",
        coverUrl = "android.resource://${context.packageName}/${R.drawable.placeholder}",
        metadata = MetadataEntity(genres = listOf("Adventure")),
        isSeason = false,
        seasonNumber = 5,
        tvShowName = "Hunter",
        title = "HunterxHunter",
    )
    // The trailing lambda is the empty click handler, so taps do nothing in the preview.
    AnimeItemCard(anime) {
    }
}
