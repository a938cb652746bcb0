package com.tormerio.goanime.domain.model

/**
 * A finished password-reset or registration call; status holds the HTTP status text, e.g. "200".
 */
data class ForgetPasswordEntity(
    val status: String
)
