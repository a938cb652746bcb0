/*
 * Shows a modal bottom sheet with app information and three tappable social icons. It is driven
 * entirely by the caller's visible flag: nothing is composed while the flag is false, and
 * onDismiss is called when the user swipes the sheet away or taps outside it. All text comes from
 * string resources, and each icon opens a fixed web page through the platform URI handler. A
 * preview renders the sheet already shown, with a no-op dismiss.
 */
package com.tormerio.goanime.ui.profile_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R

@Composable
fun AboutGoAnimeBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to its expanded state with no
    // half-height stop. The state is remembered outside the if, so it keeps its identity while
    // visible toggles.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // CompositionLocals can only be read during composition, so the handler is captured here for
    // use inside the click lambdas below.
    val uriHandler = LocalUriHandler.current

    // The sheet is composed only while visible is true, so closing it for good depends on the
    // caller changing that flag, typically from onDismiss.
    if (visible) {
        // fillMaxHeight(0.7f) makes the sheet 70% of the available height, for example 560dp in an
        // 800dp-tall window.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = colorResource(R.color.main),
            sheetState = sheetState,
            modifier = Modifier.fillMaxHeight(0.7f),

            ) {
            // The yellow background is drawn before the padding, so it also fills the 16dp inset.
            // spacedBy(16.dp) inserts a gap between every pair of children, and the explicit
            // spacers add to those gaps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Yellow)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.over_go_anime),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp
                )

                // This padding stacks on the column's own: the paragraph wraps 40dp in from each
                // side, and its top gap becomes 16 + 16 = 32dp.
                Text(
                    text = stringResource(R.string.about_banner_title),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // stringResource is composable, so the annotated string is built during
                // composition. The separating space sits inside the bold span, and only the second
                // resource is rendered bold.
                val text = buildAnnotatedString {
                    append(stringResource(R.string.goanime_is_onderdeel_van))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(" ")
                        append(stringResource(R.string.periscoop_film))
                    }
                }

                Text(
                    text = text,
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                // Together with the spacedBy gaps on both sides, this gives 16 + 14 + 16 = 46dp
                // between the text above and the heading below.
                Spacer(Modifier.height(14.dp))

                Text(
                    text = stringResource(R.string.share_in_media),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )

                // SOCIAL MEDIA ROW
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // Instagram
                    Icon(
                        painter = painterResource(R.drawable.ic_instagram),
                        contentDescription = "Instagram",
                        tint = Color.Black,
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                // Each icon is a 48dp tap target. A tap opens the page through the
                                // handler captured above and does not dismiss the sheet.
                                uriHandler.openUri("https://www.instagram.com/sample.page/")
                            }
                    )

                    // Facebook
                    Icon(
                        painter = painterResource(R.drawable.ic_facebook),
                        contentDescription = "Facebook",
                        tint = Color.Black,
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                uriHandler.openUri("https://www.facebook.com/SamplePage/")
                            }
                    )

                    // TikTok
                    Icon(
                        painter = painterResource(R.drawable.ic_tik_tok),
                        contentDescription = "TikTok",
                        tint = Color.Black,
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                uriHandler.openUri("https://www.tiktok.com/@sample.page")
                            }
                    )
                }
                // The 64dp spacer, the 16dp spacedBy gap before it and the 16dp bottom padding
                // leave 96dp of yellow below the icon row.
                Spacer(modifier = Modifier.height(64.dp))
            }
        }
    }
}

@Preview
@Composable
fun AboutPreview() {
    // Passing visible = true makes the sheet content compose in the preview, and the empty lambda
    // ignores dismissal.
    AboutGoAnimeBottomSheet(true, {})
}
