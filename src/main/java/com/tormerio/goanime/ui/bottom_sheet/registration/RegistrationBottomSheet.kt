/*
 * Shows a full-height registration sheet whose five input fields, button and error text are all
 * drawn from RegistrationViewModel's registrationState. Each edit and the submit tap are sent back
 * to the view model as a RegistrationIntent, and the screen changes only when a new state is
 * emitted and recomposes it. While isLoading is true, the button label is hidden. A non-null
 * generalError appears under the button. When isRegistrationSuccessful is true, a SuccessDialog
 * appears whose dismissal closes the sheet through onDismiss and then sends CloseDialog.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tormerio.goanime.R
import com.tormerio.goanime.ui.comon.InputField
import com.tormerio.goanime.ui.comon.SuccessDialog
import com.tormerio.goanime.ui.comon.bebasFont

/**
 * The caller supplies onDismiss and may pass its own view model. By default hiltViewModel()
 * returns the instance scoped to the nearest ViewModelStoreOwner, so the form state survives
 * recomposition and configuration changes within that owner.
 */
@Composable
fun RegistrationBottomSheetDialog(
    model: RegistrationViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Subscribes to the view model's flow as Compose state. Every read of state.value below is in
    // composition, so any emitted state redraws the fields, errors and button.
    val state = model.registrationState.collectAsState()
    // With skipPartiallyExpanded set, the sheet opens straight to full expansion with no
    // half-height stop, which matches the fillMaxHeight modifier on the sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showSuccessDialog by remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        onDispose {
            showSuccessDialog = false
        }
    }
    // A swipe down, a scrim tap or back all land here. This path only notifies the caller and
    // sends no intent, so the view model's state is left as it was.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.main)
    ) {
        // The Column scrolls so the fields and button stay reachable when the keyboard shrinks the
        // space. Because padding comes after verticalScroll, the 16dp is inside the scrolling
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.main))
                .verticalScroll(scrollState)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // toUpperCase uses the current locale's casing rules for the title.
            Text(
                stringResource(R.string.registreren).toUpperCase(Locale.current),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color.Black,
                modifier = Modifier.padding(top = 12.dp),
                fontFamily = bebasFont,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each field follows the same pattern. The shown text comes only from state, and
            // isError is true exactly when the view model has set an error string for that field.
            // Typing sends an intent, and the text changes on screen only once the view model
            // emits state holding the new value.
            InputField(
                label = stringResource(id = R.string.name),
                value = state.value.firstName.value,
                isError = state.value.firstName.error != null,
                errorMessage = state.value.firstName.error,
                onValueChange = { model.onIntentReceived(RegistrationIntent.FirstNameChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            )
            Spacer(Modifier.height(8.dp))
            InputField(
                label = stringResource(id = R.string.achternaam),
                value = state.value.lastName.value,
                isError = state.value.lastName.error != null,
                errorMessage = state.value.lastName.error,
                onValueChange = { model.onIntentReceived(RegistrationIntent.LastNameChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            )
            Spacer(Modifier.height(8.dp))
            InputField(
                label = stringResource(id = R.string.e_mailadres),
                value = state.value.email.value,
                isError = state.value.email.error != null,
                errorMessage = state.value.email.error,
                onValueChange = { model.onIntentReceived(RegistrationIntent.EmailChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            )
            Spacer(Modifier.height(8.dp))
            // isPassword is passed for this field and the confirmation field only.
            InputField(
                label =stringResource(id = R.string.wachtwoord),
                value = state.value.password.value,
                isError = state.value.password.error != null,
                errorMessage = state.value.password.error,
                onValueChange = { model.onIntentReceived(RegistrationIntent.PasswordChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                isPassword = true
            )
            Spacer(Modifier.height(8.dp))
            InputField(
                label = stringResource(id = R.string.controle_wachtwoord),
                value = state.value.confirmPassword.value,
                isError = state.value.confirmPassword.error != null,
                errorMessage = state.value.confirmPassword.error,
                onValueChange = { model.onIntentReceived(RegistrationIntent.ConfirmPasswordChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                isPassword = true
            )

            Spacer(Modifier.height(16.dp))
            Spacer(Modifier.height(16.dp))
            // The button is enabled whatever isLoading holds, so every tap sends one more
            // SubmitRegistration intent.
            Button(
                onClick = {
                    model.onIntentReceived(RegistrationIntent.SubmitRegistration)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 32.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
            ) {
                // The label is hidden while a registration is in progress
                if (!state.value.isLoading) {
                    Text(stringResource(id = R.string.registreer), color = Color.Yellow)
                }
            }

            // Show general error if any
            state.value.generalError?.let { error ->
                Text(
                    text = error,
                    color = Color.Red,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // The dialog depends only on isRegistrationSuccessful. It is redrawn on every
            // recomposition until the view model emits a state with that flag false.
            if (state.value.isRegistrationSuccessful) {
                // On dismissal, the parent's onDismiss runs first and the CloseDialog intent is
                // sent after it.
                SuccessDialog(
                    onDismiss = {
                        showSuccessDialog = false
                        onDismiss()
                        model.onIntentReceived(RegistrationIntent.CloseDialog)
                    }
                )
            }
        }
    }
}
