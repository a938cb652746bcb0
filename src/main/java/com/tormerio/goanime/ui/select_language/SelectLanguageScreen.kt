/*
 * Shows a full-screen language picker: a black-to-yellow gradient with a wave image and logo
 * above, and a rounded panel below with two flag choices and a continue button. The chosen code
 * lives in one remembered state variable that starts as "nl". Tapping a flag column or its button
 * sets the code to "nl" or "en", which restyles both buttons and switches the continue label. The
 * choice is reported only when the continue button is pressed. The system back action closes the
 * app's activities instead of returning to an earlier screen.
 */
package com.tormerio.goanime.ui.select_language

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tormerio.goanime.R
import com.tormerio.goanime.ui.comon.OutlineButton
import com.tormerio.goanime.ui.comon.bebasFont

/**
 * onLanguageSelected receives either "nl" or "en", because no other values are ever written to the
 * selection state. It fires once per press of the continue button, never when a flag is tapped.
 */
@Composable
fun SelectLanguageScreen(
    onLanguageSelected: (String) -> Unit
) {
    // Because this uses remember rather than rememberSaveable, the choice survives recomposition
    // but not activity recreation. After a rotation the picker falls back to "nl", so a user who
    // does not tap anything continues with Dutch.
    var selectedLanguage by remember { mutableStateOf("nl") }
    val context = LocalContext.current
    // The as? cast yields null when the composition's context is not an Activity. In that case the
    // back handler below does nothing.
    val activity = context as? Activity


    // Background gradient
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF000000),
                        Color(0xFFF7E419)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Wave image at top
        Image(
            painter = painterResource(id = R.drawable.ic_waves),
            contentDescription = null,
            modifier = Modifier
                .size(260.dp)
                .fillMaxWidth()
        )
        
        // Main content
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Top section with logo
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // Together with the column's 32dp top padding, this spacer pushes the logo 132dp
                // down. The parent column uses SpaceBetween, so the logo stays at the top and the
                // language panel sits at the bottom.
                Spacer(modifier = Modifier.height(100.dp))
                // Logo
                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "Go Anime Logo",
                    modifier = Modifier.size(180.dp)
                )
            }

            // Bottom section with language selection
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                    .background(colorResource(id = R.color.main))
                    .padding(bottom = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // Both headings always show, one above the other, whatever language is currently
                // selected. The user can therefore read the prompt before choosing.
                Text(
                    text = stringResource(id = R.string.pick_nl_language),
                    color = Color.Black,
                    fontSize = 36.sp,
                    fontFamily = bebasFont,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 16.dp),
                    letterSpacing = 0.2.sp
                )

                Text(
                    text = stringResource(id = R.string.pick_eng_language),
                    color = Color.Black,
                    fontSize = 36.sp,
                    fontFamily = bebasFont,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 4.dp),
                    letterSpacing = 0.2.sp
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Flag options
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Dutch flag
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier.clickable { selectedLanguage = "nl" }
                    ) {
                        // The flag image has no click handler of its own. A tap on it lands on the
                        // enclosing column's clickable, which selects Dutch.
                        Image(
                            painter = painterResource(id = R.drawable.ic_neth_flag),
                            contentDescription = "Dutch Flag",
                            modifier = Modifier.size(64.dp)
                        )
                        // The button and its column both write the same value, so tapping either
                        // area selects Dutch. A black container marks the selected option, while
                        // the unselected one takes the panel colour and blends into the
                        // background.
                        Button(
                            onClick = { selectedLanguage = "nl" },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (selectedLanguage == "nl") Color.Black else colorResource(
                                    id = R.color.main
                                )
                            ),
                            modifier = Modifier.padding(top = 8.dp)
                        ) {
                            // The selection only ever holds "nl" or "en", so this contains check
                            // is true exactly when Dutch is selected. The label turns white on the
                            // black selected button and gray otherwise.
                            Text(
                                text = "Nederlands/Dutch",
                                color = if (selectedLanguage.contains("nl")) Color.White else Color.Gray
                            )
                        }
                    }

                    // English flag
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier.clickable { selectedLanguage = "en" },
                    ) {
                        // As with the Dutch flag, taps on this image reach the column's clickable,
                        // which selects English.
                        Image(
                            painter = painterResource(id = R.drawable.ic_eng_flag),
                            contentDescription = "UK Flag",
                            modifier = Modifier.size(64.dp)
                        )
                        // Mirrors the Dutch button with "en". Selecting one option automatically
                        // restyles the other, because both read the same state.
                        Button(
                            onClick = { selectedLanguage = "en" },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (selectedLanguage == "en") Color.Black else colorResource(
                                    id = R.color.main
                                )
                            ),
                            modifier = Modifier.padding(top = 8.dp)
                        ) {
                            // The text is white only while English is selected, matching the black
                            // container set just above.
                            Text(
                                text = "Engels/English",
                                color = if (selectedLanguage == "en") Color.White else Color.Gray
                            )

                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Volgende button
                val buttonText = if (selectedLanguage.contains("nl")) "Volgende" else "Next"
                // The label follows the current selection, for example "Next" after English is
                // picked. The press passes the current code to the callback, for example
                // onLanguageSelected("en"). If nothing was tapped, the callback receives "nl".
                OutlineButton(
                    text = buttonText,
                    onClick = { onLanguageSelected(selectedLanguage) },
                    modifier = Modifier
                )
            }
        }
    }

    // While this screen is composed, BackHandler intercepts the system back action, so the user
    // cannot navigate back from the picker.
    BackHandler {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity, which leaves the app. The safe call skips this when no Activity was found.
        activity?.finishAffinity()
    }

}

/**
 * Renders the screen on a landscape Pixel 4 frame over black. This shows how the top-aligned wave
 * image and the SpaceBetween layout behave on a short, wide screen.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
    device = "spec:parent=pixel_4,orientation=landscape"
)
@Composable
fun SelectLanguagePreview() {
    // The empty callback means pressing continue in the preview has no effect. Only the local
    // selection styling can be exercised.
    SelectLanguageScreen(onLanguageSelected = {})
}
