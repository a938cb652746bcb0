/*
 * Shows a modal success dialog with a bold yellow title, white body text and a full-width yellow
 * OK button on a black rounded container. The dialog keeps no state of its own. Tapping OK and
 * dismissing from outside both call the same onDismiss, so it stays on screen until the caller
 * removes it from composition.
 */
package com.tormerio.goanime.ui.comon

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R

@Preview
@Composable
fun DialogPreview() {
    // Empty title and body strings skip the string-resource defaults, so the preview shows only
    // the container and button.
    SuccessDialog( "","" , onDismiss = {} )
}
/**
 * The default title and body are read with stringResource during composition, so they follow the
 * current locale; only onDismiss must be supplied.
 */
@Composable
fun SuccessDialog(
    titleText: String = stringResource(R.string.registration_success_title),
    contentText: String = stringResource(R.string.registration_success_body),
    onDismiss: () -> Unit,
) {
    val backgroundColor = Color.Black
    // The title is end-aligned, while the body keeps the default start alignment; both are
    // indented 16dp from the start.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(Color.Yellow), // Bright colour
            ) { Text(text = stringResource(android.R.string.ok), color = Color.Black) }
        },
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp)),
        title = {
            Text(
                text = titleText,
                color = Color.Yellow,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                modifier = Modifier.padding(start = 16.dp)
            )
        },
        text = {
            Text(
                text = contentText,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 16.dp)
            )
        },
        containerColor = backgroundColor,
    )
}
