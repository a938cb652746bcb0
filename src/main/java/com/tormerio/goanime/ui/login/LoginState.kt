/*
 * Immutable login screen state whose defaults give empty fields, no loading and no error.
 */
package com.tormerio.goanime.ui.login

data class LoginState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val navigateToHomeScreen: Pair<Boolean, String> = false to "",
    val errorMessage: String? = null
)
