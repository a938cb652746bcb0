/*
 * Bundles a password and email for a login attempt; positional arguments take the password first.
 */
package com.tormerio.goanime.ui.login

data class LoginRequest(
    val password: String,
    val email: String
)
