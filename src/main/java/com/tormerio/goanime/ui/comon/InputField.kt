/*
 * Provides the text field that the forms share. It wraps a Material3 OutlinedTextField in a Column
 * so an optional error line can sit under it. The text, label and border all take their colour
 * from one textColor. The caller owns the value, and the field only reports edits through
 * onValueChange.
 */
package com.tormerio.goanime.ui.comon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A labelled text field; isPassword hides the text, and errorMessage shows below it in red.
 * isOnFocus is accepted for the callers and draws the focused colours when true.
 */
@Composable
fun InputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isOnFocus: Boolean = false,
    textColor: Color = Color.Black,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    errorMessage: String? = null
) {
    Column(modifier = modifier) {
        // Unfocused, the border and label are drawn in textColor at 70% alpha, so the field looks
        // dimmer until it is focused. isOnFocus raises only the unfocused label to full strength,
        // not the border.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            singleLine = true,
            isError = isError,
            keyboardOptions = keyboardOptions,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                focusedLabelColor = textColor,
                unfocusedLabelColor = if (isOnFocus) textColor else textColor.copy(alpha = 0.7f),
                focusedBorderColor = textColor,
                unfocusedBorderColor = textColor.copy(alpha = 0.7f)
            )
        )
        // The message shows only when isError is true and errorMessage is not null. isError alone
        // only recolours the field, and a message without isError stays hidden.
        if (isError && errorMessage != null) {
            Text(text = errorMessage, color = Color.Red)
        }
    }
}
