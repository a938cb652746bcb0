/*
 * Shows a synopsis that stays collapsed to a fixed number of lines with a read-more suffix, and on
 * tap expands to the full text plus a less suffix and a movie details row. The Text's layout
 * callback spots overflow while collapsed, stores the character offset where the last allowed line
 * ends and sets a clipped flag. That recompose makes the annotated string cut the synopsis at the
 * stored offset. Tapping the column toggles expansion, but only after clipping was detected.
 */
package com.tormerio.goanime.ui.details_screen.movie

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.domain.model.MovieDetailsEntity
import com.tormerio.goanime.ui.comon.montserrat

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    maxLines: Int = 4,
    readMoreText: String = "... Read more",
    readMoreStyle: SpanStyle = SpanStyle(color = Color.Yellow, fontWeight = FontWeight.Normal),
    lessText: String = stringResource(R.string.lees_minder),
    lessStyle: SpanStyle = readMoreStyle,
    align: TextAlign? = null,
    entity: MovieDetailsEntity,
    synopsis: String
) {
    var expanded by remember { mutableStateOf(false) }
    var isClipped by remember { mutableStateOf(false) }
    // Offset in synopsis just past the last visible collapsed line, written only by the layout
    // callback.
    var lineEnd by remember { mutableStateOf(0) }


    // Clicks are disabled until overflow is found, so a synopsis that fits can never be toggled.
    Column(
        modifier = Modifier
            .clickable(enabled = isClipped) { expanded = !expanded }
            .then(modifier)
    ) {
        val annotatedString = buildAnnotatedString {
            // Until the first layout reports overflow, the plain synopsis is shown with no suffix.
            if (isClipped) {
                if (!expanded) {
                    // Cut the visible text to leave room for the suffix and strip trailing spaces and dots
                    val adjustedText = synopsis
                        .substring(startIndex = 0, endIndex = lineEnd)
                        .dropLast(readMoreText.length)
                        .let {
                            // Scans backwards for the first character that is neither whitespace
                            // nor a dot and keeps everything through it; if every character is a
                            // space or dot, or the string is empty, the result stays empty.
                            var lastIndex = it.lastIndex
                            var newText = ""
                            while (lastIndex > -1) {
                                val char = it[lastIndex]
                                if (!char.isWhitespace() && char != '.') {
                                    newText = it.substring(0, lastIndex + 1)
                                    break
                                }
                                lastIndex -= 1
                            }
                            newText
                        }
                    append(adjustedText)
                    // The ellipsis is always white, independent of readMoreStyle; with lineEnd 120
                    // and a 13-character readMoreText, the first 107 characters are kept before
                    // trimming.
                    withStyle(style = SpanStyle(color = Color.White)) {
                        append("... ")
                    }
                    withStyle(style = readMoreStyle) { append(stringResource(R.string.lees_meer)) }
                } else {
                    append(synopsis)
                    withStyle(style = lessStyle) { append(lessText) }
                }
            } else {
                append(synopsis)
            }
        }
        // Remembered per maxLines; reading expanded through its state delegate sees the current
        // value, so layouts while expanded never overwrite lineEnd.
        val textLayout: (TextLayoutResult) -> Unit = remember(maxLines) {
            { textLayoutResult ->
                if (!expanded && textLayoutResult.hasVisualOverflow) {
                    isClipped = true
                    lineEnd = textLayoutResult.getLineEnd(maxLines - 1)
                }
            }
        }

        // Int.MAX_VALUE lifts the line limit when expanded, and animateContentSize animates the
        // resulting height change.
        Text(
            text = annotatedString,
            modifier = textModifier
                .fillMaxWidth()
                .animateContentSize(),
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            textAlign = align,
            style = TextStyle(
                fontSize = 10.sp,
                fontFamily = montserrat
            ),
            onTextLayout = textLayout
        )
        // Details appear only in the expanded state.
        if (expanded) {
            MovieDetailsRow(
               entity
            )
        }


    }


}
