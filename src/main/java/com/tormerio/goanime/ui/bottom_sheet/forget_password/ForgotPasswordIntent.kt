/*
 * User events for the forgot-password sheet: editing the email, submitting the request, and
 * dismissing the sheet.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password

sealed class ForgotPasswordIntent {
    data class EmailEnteredIntent(val email: String) : ForgotPasswordIntent()
    data object SubmitForgotPasswordIntent : ForgotPasswordIntent()
    data object DismissBottomSheetIntent : ForgotPasswordIntent()
}
