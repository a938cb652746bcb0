/*
 * Sealed set of login screen inputs: the two change variants carry the new text, while the three
 * press variants carry no data.
 */
package com.tormerio.goanime.ui.login

sealed class LoginIntent {
    data class EmailChanged(val email: String) : LoginIntent()

    data class PasswordChanged(val password: String) : LoginIntent()

    data object LoginPress : LoginIntent()

    data object ForgotPassword : LoginIntent()

    data object RegistrationPress : LoginIntent()
}
