/*
 * Results of a forgot-password request: success, a failed send with a message, or an error
 * message.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password

sealed class ForgotPasswordAction {
    object EmailSentSuccess : ForgotPasswordAction()
    data class EmailSentFailure(val message: String) : ForgotPasswordAction()
    data class ShowError(val message: String) : ForgotPasswordAction()
}
