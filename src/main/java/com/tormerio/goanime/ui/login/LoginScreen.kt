/*
 * Builds the login screen in Compose. LoginScreenState collects the view model's state flow and
 * its one-off action flow, turns actions into local flags that open the forgot-password or
 * registration bottom sheets, and hands layout to LoginScreen. LoginScreen keeps the typed email
 * and password locally and sends each change and every button press to the view model as an
 * intent. The view model answers through state: a non-null error message shows a red line, and the
 * navigation pair moves to Home and saves the token. Back leaves the app, and isTabletDevice picks
 * the widths and paddings.
 */
package com.tormerio.goanime.ui.login

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.tormerio.goanime.R
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.ui.bottom_sheet.forget_password.ForgotPasswordBottomSheetDialog
import com.tormerio.goanime.ui.bottom_sheet.registration.RegistrationBottomSheetDialog
import com.tormerio.goanime.ui.comon.InputField
import com.tormerio.goanime.ui.comon.OutlineButton
import com.tormerio.goanime.ui.navigation.ScreenRoutes

/**
 * Entry point that wires one-off actions to local sheet flags, while LoginScreen handles layout
 * and input.
 */
@Composable
fun LoginScreenState(
    navController: NavController,
    viewModel: LoginViewModel = hiltViewModel()
) {
    val state by viewModel.loginState.collectAsState()
    // remember keeps these flags only while this composable stays in composition; leaving it
    // resets them to false and closes any open sheet.
    val showForgotPasswordDialog = remember { mutableStateOf(false) }
    val showRegistrationDialog = remember { mutableStateOf(false) }

    // Keyed on the view model, so the collector starts once and restarts only if a different
    // instance is passed in. It is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.loginActions.collect { action ->
            when (action) {
                is LoginAction.ShowForgotPasswordDialog -> showForgotPasswordDialog.value = true
                is LoginAction.NavigateToRegistration   -> showRegistrationDialog.value   = true
            }
        }
    }

    // LoginScreen is emitted before the sheets, so an open sheet draws on top of it.
    LoginScreen(navController = navController, viewModel = viewModel, state = state)

    if (showForgotPasswordDialog.value) {
        // Both callbacks only clear the flag. Sending the email has no other effect here.
        ForgotPasswordBottomSheetDialog(
            onSendEmail = { showForgotPasswordDialog.value = false },
            onDismiss  = { showForgotPasswordDialog.value = false }
        )
    }

    if (showRegistrationDialog.value) {
        RegistrationBottomSheetDialog(
            onDismiss    = { showRegistrationDialog.value = false }
        )
    }
}

@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel = hiltViewModel(),
    state: LoginState,
) {
    // The field text lives here and is pushed to the view model on each keystroke. The view
    // model's state is never read back into the fields.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }

    val context = LocalContext.current
    // A safe cast, so a context that is not an Activity gives null and turns the back handler into
    // a no-op.
    val activity = context as? Activity

    // Tablets get a fixed 300dp column. Phones fill the width, and the 64dp side padding then
    // narrows it, for example 411dp minus 128dp leaves 283dp for a field.
    val isTablet = isTabletDevice(context)
    val baseFieldModifier = if (isTablet)
        Modifier.width(300.dp)
    else
        Modifier.fillMaxWidth()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // The box aligns to TopStart, so this decorative image sits in the top-left corner. A null
        // description keeps it out of accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_waves),
            contentDescription = null,
            modifier = Modifier.size(260.dp)
        )

        // The 64dp bottom padding lifts the centred column above the true centre, leaving room for
        // the bottom buttons.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = null,
                modifier = Modifier.size(150.dp)
            )

            Spacer(Modifier.height(32.dp))

            InputField(
                label          = stringResource(R.string.e_mailadres),
                value          = email.value,
                modifier       = baseFieldModifier.padding(
                    horizontal = if (isTablet) 32.dp else 64.dp,
                    vertical   = 0.dp
                ),
                onValueChange  = {
                    email.value = it
                    viewModel.onIntentReceived(LoginIntent.EmailChanged(it))
                },
                isOnFocus      = false,
                textColor      = Color.White,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction    = ImeAction.Next
                ),
            )

            Spacer(Modifier.height(8.dp))

            InputField(
                label              = stringResource(R.string.wachtwoord),
                value              = password.value,
                modifier           = baseFieldModifier.padding(
                    horizontal = if (isTablet) 32.dp else 64.dp,
                    vertical   = 0.dp
                ),
                onValueChange      = {
                    password.value = it
                    viewModel.onIntentReceived(LoginIntent.PasswordChanged(it))
                },
                isOnFocus          = false,
                textColor          = Color.White,
                isPassword         = true,
                keyboardOptions    = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction    = ImeAction.Done
                ),
            )

            Spacer(Modifier.height(16.dp))

            // The border comes after the padding in the chain, so the yellow outline follows the
            // inner area. On a tablet that inner area is 300dp minus 2×32dp, which is 236dp wide.
            OutlineButton(
                text         = "Log in",
                modifier     = baseFieldModifier
                    .height(48.dp)
                    .padding(
                        horizontal = if (isTablet) 32.dp else 64.dp,
                        vertical   = 0.dp
                    )
                    .border(1.dp, Color.Yellow, RoundedCornerShape(8.dp)),
                onClick      = {
                    viewModel.onIntentReceived(LoginIntent.LoginPress)
                }
            )

            // Any non-null message shows the same fixed string. The message's own text is never
            // displayed.
            state.errorMessage?.let {
                Text(
                    text      = stringResource(R.string.invalid_client),
                    modifier  = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 4.dp),
                    color     = Color.Red,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(Modifier.height(16.dp))

            // Keyed on Unit, navigation and token saving run once when the flag's first element turns
            // true, not on each recomposition. The second element carries the token.
            val goHome = state.navigateToHomeScreen
            if (goHome.first) {
                LaunchedEffect(Unit) {
                    // popUpTo(0) with inclusive clears the back stack while navigating, so
                    // pressing Back on Home does not return to this screen.
                    navController.navigate(ScreenRoutes.Home) {
                        popUpTo(0) { inclusive = true }
                    }
                    // The token is saved after the navigate call is issued. A null token is stored
                    // as an empty string.
                    SessionManager.saveAuthToken(context, goHome.second ?: "")
                }
            }
        }

        // Arrangement.spacedBy adds 8dp between every child, and the Spacer adds another 8dp. The
        // two buttons therefore sit 24dp apart: 8 + 8 + 8.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OutlineButton(
                text        = stringResource(R.string.wachtwoord_vergeten),
                modifier    = Modifier
                    .width(if (isTablet) 200.dp else 160.dp)
                    .height(40.dp),
                onClick     = {
                    viewModel.onIntentReceived(LoginIntent.ForgotPassword)
                }
            )

            Spacer(Modifier.height(8.dp))

            OutlineButton(
                text        = stringResource(R.string.registreer),
                modifier    = Modifier
                    .width(if (isTablet) 200.dp else 160.dp)
                    .height(40.dp),
                onClick     = {
                    viewModel.onIntentReceived(LoginIntent.RegistrationPress)
                }
            )
        }
    }

    // Finishes this activity and all activities below it in the task. Back never pops to an
    // earlier screen from here.
    BackHandler {
        activity?.finishAffinity()
    }
}


/**
 * Uses the smallest-width configuration value, which does not change with orientation. A phone at
 * 411dp stays below the 600dp line even in landscape, while an 800dp device counts as a tablet.
 */
@Composable
fun isTabletDevice(context: Context): Boolean {
    return context.resources.configuration.smallestScreenWidthDp >= 600
}


@Preview(showBackground = true, device = "id:pixel_5")
@Composable
fun PreviewLogin() {
    // Calls LoginScreen directly with a fresh LoginState. This skips LoginScreenState, so no
    // actions are collected and no sheets appear.
    LoginScreen(navController = rememberNavController(), state = LoginState())
}
