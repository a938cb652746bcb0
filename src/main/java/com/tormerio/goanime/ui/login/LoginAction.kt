/*
 * Closed set of login screen actions: opening registration or showing the forgot-password dialog.
 */
package com.tormerio.goanime.ui.login

sealed class LoginAction {
    data object NavigateToRegistration : LoginAction()

    data object ShowForgotPasswordDialog : LoginAction()
}
