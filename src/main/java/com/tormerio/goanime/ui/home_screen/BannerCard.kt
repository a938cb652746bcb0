/*
 * Draws a promotional row with a 48dp logo on the left and a title with a smaller subtitle beside
 * it. The row sits on the app's main colour with rounded corners, and the text is black for
 * contrast. The caller places the row through the modifier. The text is read through the context
 * that is passed in.
 */
package com.tormerio.goanime.ui.home_screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.ui.comon.bebasFont

/** The row shown above the grid while no valid subscription is stored. */
@Composable
fun BannerCard(modifier: Modifier, context: Context) {
    // The background is applied before the padding, so the colour fills the whole row and the 12dp
    // becomes inner space around the content.
    Row(
        modifier = modifier
            .background(colorResource(R.color.main), RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo has a null contentDescription, so accessibility services treat it as
        // decoration.
        Image(
            painter = painterResource(R.drawable.ic_logo_banner),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // The text comes from context.getString rather than stringResource, so it follows the
            // configuration of the given context, such as a locale set on it.
            Text(text = context.getString(R.string.subsribe_today), color = Color.Black, fontSize = 20.sp, fontFamily = bebasFont)
            Text(text = context.getString(R.string.look_without), color = Color.Black, fontSize = 12.sp)
        }
    }
}
