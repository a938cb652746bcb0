/*
 * Lists the actions a registration sheet can send: one change event per form field carrying its
 * new text, plus submit and close, which carry no data.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration

sealed class RegistrationIntent {
    data class FirstNameChanged(val firstName: String) : RegistrationIntent()
    data class LastNameChanged(val lastName: String) : RegistrationIntent()
    data class EmailChanged(val email: String) : RegistrationIntent()
    data class PasswordChanged(val password: String) : RegistrationIntent()
    data class ConfirmPasswordChanged(val confirmPassword: String) : RegistrationIntent()
    data object SubmitRegistration : RegistrationIntent()
    data object CloseDialog : RegistrationIntent()
}
