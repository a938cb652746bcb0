/*
 * Value holder for an account request: client id, language, credentials, names, PIN code and
 * newsletter flag.
 */
package com.tormerio.goanime.domain.model

data class AccountRequestEntity(
    val clientId: Int,
    val language: String,
    val email: String,
    val password: String,
    val firstName: String,
    val middleName: String,
    val lastname: String,
    val pinCode: String,
    val newsletter: Boolean
)
