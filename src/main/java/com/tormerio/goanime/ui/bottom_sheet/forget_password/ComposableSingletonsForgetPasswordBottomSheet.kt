package com.tormerio.goanime.ui.bottom_sheet.forget_password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.tormerio.goanime.R

// Content of the "send e-mail" button in the forgot-password bottom sheet.
internal object ComposableSingletonsForgetPasswordBottomSheet {
    /**
     * Held once in this object, so every composition reuses the same button-content lambda. The
     * label is drawn in yellow.
     */
    val sendEmailLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.stuur_e_mail), color = Color.Yellow)
    }
}
