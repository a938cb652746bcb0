/*
 * Maps a token login reply, binding the snake_case keys access_token, expires_in and token_type to
 * camel-case Kotlin properties.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName(value = "access_token")
    val token: String,

    @SerializedName(value = "expires_in")
    val expires: Long,

    @SerializedName(value = "token_type")
    val tokenType: String
)
