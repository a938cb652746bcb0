/*
 * Draws one clickable settings row: a round badge holding a left icon, a bold label, and a right
 * icon pushed to the far end. Each icon comes from its Painter when one is given, and from its
 * ImageVector otherwise. The row's width depends on what isTablet reports for the current context.
 */
package com.tormerio.goanime.ui.profile_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.common.isTablet

@Composable
fun SettingsItemWithIcons(
    leftIcon: ImageVector,
    leftPainter: Painter? = null,
    text: String,
    rightIcon: ImageVector,
    rightPainter: Painter? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val isTabletDevice = isTablet(context)

    // On a tablet the row is capped at 400dp; on other devices it spans the full available width.
    val maxWidth = if (isTabletDevice) {
        Modifier
            .width(400.dp)
    } else {
        Modifier
            .fillMaxWidth()
    }
    // clickable comes before padding, so taps on the padded margins also trigger onClick. There is
    // no bottom padding, so stacked rows are spaced only by each row's 8dp top padding.
    Row(
        modifier = maxWidth
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(colorResource(id = R.color.main), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // A non-null leftPainter wins, and leftIcon is then ignored even though it must still
            // be passed. The icons have a null contentDescription, so accessibility services read
            // only the label.
            if (leftPainter == null) {
                Icon(
                    imageVector = leftIcon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Black
                )
            } else Icon(
                painter = leftPainter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Black
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = text,
            color = colorResource(id = R.color.main),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // The weighted spacer takes all leftover width, so the right icon sits at the row's end
        // whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        // The right icon's tint depends on its source: a vector icon uses the main color, while a
        // painter is tinted yellow.
        if (rightPainter == null) {
            Icon(
                imageVector = rightIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(id = R.color.main)
            )
        } else Icon(
            painter = rightPainter,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Yellow
        )
    }
}
