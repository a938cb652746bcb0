/*
 * Holds one immutable snapshot of the registration form: a FieldState per input, plus loading,
 * error, language and success flags, each changed only by copy.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration

data class RegistrationState(
    val firstName: FieldState = FieldState(),
    val lastName: FieldState = FieldState(),
    val email: FieldState = FieldState(),
    val password: FieldState = FieldState(),
    val confirmPassword: FieldState = FieldState(),
    val isLoading: Boolean = false,
    val generalError: String? = null,
    val language: String = "nl",
    val isRegistrationSuccessful: Boolean = false
)
