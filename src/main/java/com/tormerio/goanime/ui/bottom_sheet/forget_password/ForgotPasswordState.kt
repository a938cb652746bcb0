/*
 * Immutable state of the forgot-password sheet, whose defaults describe an empty, idle form with
 * no errors.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password

data class ForgotPasswordState(
    val email: String = "",
    val isLoading: Boolean = false,
    val emailError: String? = null,
    val isEmailSent: Boolean = false,
    val errorMessage: String? = null
)
