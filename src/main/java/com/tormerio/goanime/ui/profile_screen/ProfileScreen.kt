/*
 * Builds a profile and settings screen in Jetpack Compose: a header whose content depends on a
 * stored string checked with isSubscriptionValid, then a column of rows that open web pages, open
 * one of two bottom sheets, launch a share chooser or log out. Two remembered booleans in
 * ProfileScreen control the language sheet and the about sheet; rows set them to true, and the
 * sheets' dismiss callbacks set them back to false. LanguageSheet holds its own pending choice and
 * passes it to updateLocaleAndNavigate only when its confirm button is pressed. Logging out clears
 * both stored-data helpers, then navigates to the login route and pops the back stack.
 */
package com.tormerio.goanime.ui.profile_screen

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.sharp.Home
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.tormerio.goanime.R
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.common.isSubscriptionValid
import com.tormerio.goanime.common.isTablet
import com.tormerio.goanime.common.updateLocaleAndNavigate
import com.tormerio.goanime.ui.comon.OutlineButton
import com.tormerio.goanime.ui.comon.bebasFont
import com.tormerio.goanime.ui.navigation.ScreenRoutes

/**
 * Draws everything inside a full-size black column. On tablets the column uses Arrangement.Center,
 * which adds no gap between children, so explicit 8 dp spacers between the rows take the place of
 * the phone's spacedBy(8.dp).
 */
@Composable
fun ProfileScreen(navController: NavController) {
    // remember keeps these flags across recompositions but not across activity recreation, so an
    // open sheet closes on rotation.
    var showLanguageSheet by remember { mutableStateOf(false) }
    var showAboutSheet by remember { mutableStateOf(false) }

    // The context is used for isTablet, the preference reads, the share string lookup and starting
    // the share chooser.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current


    Column(
        verticalArrangement = if (context.isTablet()) Arrangement.Center else Arrangement.spacedBy(
            8.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center, // Centers content inside the Box
        ) {

            // Read from SharedPref again on every recomposition of this box, so the header
            // reflects whatever is stored at that moment.
            val subscriptionValidTo = SharedPref.loadStringPreference(context)
            // A null value goes straight to the basic-account branch without calling
            // isSubscriptionValid; a non-null string for which isSubscriptionValid returns false
            // also ends up there.
            if (subscriptionValidTo != null && subscriptionValidTo.isSubscriptionValid()) {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Color.Unspecified draws the logo in its own colors instead of tinting it one
                    // color.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_logo),
                        contentDescription = null,
                        modifier = Modifier.size(100.dp),
                        tint = Color.Unspecified
                    )

                    Text(
                        text = "UNLIMITED",
                        color = Color.Yellow,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = bebasFont
                    )
                }
            }else{
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_person),
                        contentDescription = null,
                        modifier = Modifier
                            .size(64.dp),
                        tint = Color.Yellow
                    )

                    // Upper-cased with the current locale, so casing rules follow the active
                    // language.
                    Text(
                        text = stringResource(R.string.bassic_account).toUpperCase(Locale.current),
                        color = Color.Yellow,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = bebasFont
                    )

                }
            }

        }


        // Each row gets a text, left and right icons, optional painters, and a trailing lambda
        // that is the action for that row.
        SettingsItemWithIcons(
            leftIcon = Icons.Sharp.Home ,
            leftPainter = painterResource(id = R.drawable.ic_crown_fill),
            text = stringResource(R.string.mijn_account),
            rightIcon = Icons.Filled.Send,
            rightPainter = painterResource(id = R.drawable.ic_share)
        ) {
            // Hands the address to the platform UriHandler, which opens it outside the app.
            uriHandler.openUri("https://www.videoapp.example/login")

        }

        // Added only on tablets, because there Arrangement.Center replaces the spacedBy gap.
        if (context.isTablet()) {
            // Add spacing for tablets
            Spacer(modifier = Modifier.height(8.dp))
        }

        SettingsItemWithIcons(
            leftIcon = Icons.Filled.Send ,
            leftPainter = painterResource(id = R.drawable.ic_world),
            text = stringResource(R.string.taal),
            rightIcon = Icons.Filled.KeyboardArrowRight ,
        ) {
            // Setting the flag triggers a recomposition, and LanguageSheet then shows its
            // ModalBottomSheet.
            showLanguageSheet = true
        }

        if (context.isTablet()) {
            // Add spacing for tablets
            Spacer(modifier = Modifier.height(8.dp))
        }

        SettingsItemWithIcons(
            leftIcon = Icons.Filled.Send ,
            leftPainter = painterResource(id = R.drawable.ic_question),
            text = stringResource(R.string.over_deze_app),
            rightIcon = Icons.Filled.KeyboardArrowRight ,
        ) {
            // Read by AboutGoAnimeBottomSheet through its visible parameter further down.
            showAboutSheet = true
        }

        if (context.isTablet()) {
            // Add spacing for tablets
            Spacer(modifier = Modifier.height(8.dp))
        }

        SettingsItemWithIcons(
            leftIcon = Icons.Filled.Info ,
            leftPainter = painterResource(id = R.drawable.ic_warn),
            text = stringResource(R.string.algemene_voorwaarden),
            rightIcon = Icons.Filled.Send ,
            rightPainter = painterResource(id = R.drawable.ic_share)
        ) {
            uriHandler.openUri("https://www.videoapp.example/algemenevoorwaarden")
        }

        if (context.isTablet()) {
            // Add spacing for tablets
            Spacer(modifier = Modifier.height(8.dp))
        }

        SettingsItemWithIcons(
            leftIcon = Icons.Filled.Info ,
            leftPainter = painterResource(id = R.drawable.ic_lock),
            text = stringResource(R.string.privacy_policy),
            rightIcon = Icons.Filled.Send ,
            rightPainter = painterResource(id = R.drawable.ic_share)
        ) {
            uriHandler.openUri("https://www.videoapp.example/privacystatement")
        }

        if (context.isTablet()) {
            // Add spacing for tablets
            Spacer(modifier = Modifier.height(8.dp))
        }

        SettingsItemWithIcons(
            leftIcon = Icons.Filled.Share ,
            text = stringResource(R.string.deel_deze_app),
            rightIcon = Icons.Filled.KeyboardArrowRight ,
        ) {
            // The address is passed as a format argument to the anime_streaming_platform string,
            // so translations control where it appears in the message.
            val goAnimeApp = "https://www.videoapp.example/movies"

            val message = context.getString(R.string.anime_streaming_platform, goAnimeApp)

            // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
            // message.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }
            // createChooser shows the app picker on every tap instead of using a remembered
            // default; the chooser title is a fixed string.
            context.startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

        if (context.isTablet()) {
            // Add spacing for tablets
            Spacer(modifier = Modifier.height(8.dp))
        }

        SettingsItemWithIcons(
            leftIcon = Icons.Filled.ExitToApp ,
            text = stringResource(R.string.uitloggen),
            rightIcon = Icons.Filled.KeyboardArrowRight,
        ) {
            // Runs from a click handler outside composition, so it takes the plain Context and
            // NavController captured above.
            logoutAndCleanData(navController, context)

        }

        // LanguageSheet stays in composition at all times; the show flag only decides whether it
        // draws the sheet. That is why its remembered selection survives between openings.
        LanguageSheet(
            showLanguageSheet,
            onLanguageSelected = { selectedLanguage ->
                updateLocaleAndNavigate(
                    context,
                    selectedLanguage

                )
            },
            onDismiss = { showLanguageSheet = false },
        )

        // The trailing lambda is the dismiss action; it must clear the flag so the next tap on the
        // about row can show the sheet again.
        AboutGoAnimeBottomSheet(
            visible = showAboutSheet,
        ) {
            showAboutSheet = false
        }
    }
}

/**
 * Clears the stored session and preference data before navigating. Using popUpTo(0) with inclusive
 * pops the existing back-stack entries, so pressing back from the login route does not return to
 * this screen.
 */
fun logoutAndCleanData(navController: NavController, context: Context) {
    // After both clears, SharedPref.loadStringPreference returns whatever the cleared store
    // yields, so the header would fall back to the basic-account branch if shown again.
    SessionManager.clearData(context)
    SharedPref.clearData(context)
    navController.navigate(ScreenRoutes.LoginAndLanguage) {
        popUpTo(0) { inclusive = true }
    }

}

@Composable
fun LanguageSheet(
    show: Boolean,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered with this composable, so the same state object is reused each time show becomes
    // true.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true) // Skips the partially expanded state

    val context = LocalContext.current
    // Unkeyed remember reads the stored language only once, when LanguageSheet first enters
    // composition. A pick that is made but not confirmed therefore still shows when the sheet is
    // reopened, and a language changed elsewhere is not re-read.
    var selectedLanguage by remember {
        mutableStateOf(SharedPref.loadLanguagePreference(context) ?: "nl")
    } // Default to Dutch

    // When show is false nothing is emitted and the ModalBottomSheet leaves composition, while
    // sheetState and selectedLanguage are kept.
    if (show) {
        // A swipe down or a tap outside triggers onDismissRequest, which calls only onDismiss, so
        // no language is applied on that path. The height is capped at 60 percent of the available
        // height.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.fillMaxHeight(0.6f),
            sheetState = sheetState,
            containerColor = colorResource(R.color.main),
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize(), // Ensure the content fills the entire sheet
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween,
            ) {

                // The 64 dp bottom padding leaves room below the confirm button inside the sheet.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(color = colorResource(id = R.color.main))
                        .padding(bottom = 64.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        text = stringResource(R.string.pick_nl_language),
                        modifier = Modifier.padding(top = 16.dp),
                        color = Color.Black,
                        fontSize = 36.sp,
                        fontFamily = bebasFont,
                        letterSpacing = 0.2.sp,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = stringResource(R.string.pick_eng_language),
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Black,
                        fontSize = 36.sp,
                        fontFamily = bebasFont,
                        letterSpacing = 0.2.sp,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Dutch Column
                        Column(
                            modifier = Modifier.clickable { selectedLanguage = "nl" },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_neth_flag),
                                contentDescription = "Dutch Flag",
                                modifier = Modifier.size(64.dp),
                            )
                            // Both the surrounding clickable column and this button set "nl", so
                            // tapping either the flag or the button selects it. The black
                            // container marks the current choice.
                            Button(
                                onClick = { selectedLanguage = "nl" },
                                modifier = Modifier.padding(top = 8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (selectedLanguage == "nl") Color.Black else colorResource(
                                        R.color.main
                                    )
                                )
                            ) {
                                Text(
                                    "Nederlands/Dutch",
                                    color = if (selectedLanguage.contains("nl")) Color.White else Color.Gray,
                                )
                            }
                        }

                        // English (UK) Column
                        Column(
                            modifier = Modifier.clickable { selectedLanguage = "en" },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {

                            Image(
                                painter = painterResource(id = R.drawable.ic_eng_flag),
                                contentDescription = "UK Flag",
                                modifier = Modifier.size(64.dp),
                            )

                            // Same pattern as the Dutch button, keyed on the exact code "en".
                            Button(
                                onClick = { selectedLanguage = "en" },
                                modifier = Modifier.padding(top = 8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (selectedLanguage == "en") Color.Black else colorResource(
                                        R.color.main
                                    )
                                )
                            ) {
                                Text(
                                    "Engels/English", color = if (selectedLanguage == "en") Color.White else Color.Gray
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // For example, "nl" gives "Volgende" and "en" gives "Next". Any other stored
                    // code, such as "de", also gives "Next", and neither button is then drawn
                    // black.
                    val buttonText =
                        if (selectedLanguage.contains("nl")) "Volgende" else "Next"

                    OutlineButton(
                        buttonText,
                        {
                            // The selection is applied first, then the sheet is closed through
                            // onDismiss, which clears the parent's flag.
                            onLanguageSelected(selectedLanguage)
                            onDismiss()
                        },
                    )

                }

            }
        }
    }
}

/**
 * A preview that supplies a fresh NavController from rememberNavController. ProfileScreen still
 * reads SharedPref and checks isTablet through the preview's context.
 */
@Preview
@Composable
fun ProfilePreview() {
    val navController = rememberNavController()
    ProfileScreen(navController)

}
