/*
 * Draws a reusable outlined button whose shape, border and colours are fixed. Callers choose only
 * the label, the click action and the modifier, so every use looks the same.
 */
package com.tormerio.goanime.ui.comon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Black button with a yellow outline and label, readable on the black and the yellow screens. */
@Composable
fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The corners are rounded at 8dp and the border is 1dp yellow. The modifier only places and
    // sizes the button; it cannot change the colours.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Color.Yellow),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Black, contentColor = Color.Yellow)
    ) {
        Text(text = text, color = Color.Yellow)
    }
}
