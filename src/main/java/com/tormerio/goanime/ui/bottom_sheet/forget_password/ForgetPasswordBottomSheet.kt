/*
 * Shows a password-reset bottom sheet whose text field, error message and success dialog all
 * mirror the `ForgotPasswordViewModel` state. User actions never change that state directly; each
 * one is sent to `model.handleIntent` as a `ForgotPasswordIntent`. The model reacts by emitting
 * new state, which recomposes the sheet. Data flows one way: edits and submits go out as intents,
 * and only emitted state comes back in.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tormerio.goanime.R
import com.tormerio.goanime.ui.comon.bebasFont
import com.tormerio.goanime.ui.comon.InputField
import com.tormerio.goanime.ui.comon.montserrat
import com.tormerio.goanime.ui.comon.SuccessDialog

/**
 * Takes its model from Hilt by default, so callers pass only the dismiss callback. The sheet stays
 * on screen for as long as the caller keeps composing it, so `onDismiss` is where the caller
 * should stop doing so.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordBottomSheetDialog(
    onSendEmail: (String) -> Unit,
    onDismiss: () -> Unit,
    model: ForgotPasswordViewModel = hiltViewModel()
) {
    // With `skipPartiallyExpanded` set, the sheet has no half-open stop and goes straight to fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The `by` delegate reads the latest emitted state, so every new emission recomposes the parts
    // below that read it.
    val state by model.state.collectAsState()

    // `onDismissRequest` fires on a swipe down or a tap outside the sheet, and its height is
    // capped at 80% of the available space.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxHeight(0.8f),
        sheetState = sheetState,
        containerColor = colorResource(R.color.main)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.main))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.wachtwoord_vergeten_reset_je_wachtwoord),
                modifier = Modifier.padding(start = 32.dp, top = 16.dp,end = 32.dp),
                color = Color.Black,
                fontFamily = bebasFont,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.forget_password_text),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = Color.Black,
                fontFamily = montserrat,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(32.dp))
            // The field shows `state.email`, not a local copy, so typed text only appears once the
            // model emits it back. The error styling is on exactly when `emailError` is non-null.
            InputField(
                label = stringResource(R.string.e_mailadres),
                value = state.email,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp,end = 32.dp),
                onValueChange = {model.handleIntent(ForgotPasswordIntent.EmailEnteredIntent(it))},
                isError = state.emailError != null,
                errorMessage = state.emailError
            )
            Spacer(Modifier.height(24.dp))
            // Submitting only sends an intent. The sheet's reaction comes later, through
            // `emailError` or `isEmailSent` in the state.
            Button(
                onClick = {model.handleIntent(ForgotPasswordIntent.SubmitForgotPasswordIntent)},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(start = 32.dp,end = 32.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                content = ComposableSingletonsForgetPasswordBottomSheet.sendEmailLabel
            )
        }
        // Shown inside the sheet for as long as `isEmailSent` stays true. Confirming first tells
        // the caller to dismiss and then sends `DismissBottomSheetIntent` to the model.
        if (state.isEmailSent){
            SuccessDialog("", stringResource(R.string.sent_email),{
                onDismiss()
                model.handleIntent(ForgotPasswordIntent.DismissBottomSheetIntent)
            })
        }
    }

    // A `Unit` key makes this effect run once, on first composition. `show()` suspends until the
    // expand animation has finished.
    LaunchedEffect(Unit) {
        sheetState.show()
    }
}

@Preview
@Composable
fun BottomSheetPreview() {
    // Passes no-op callbacks, so dismissing the sheet in the preview does nothing.
    ForgotPasswordBottomSheetDialog(
        onSendEmail = {},
        onDismiss = {}
    )
}
