package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Body of the password-reset call: the account's e-mail address.
 */
data class ResetPasswordRequest(
    @SerializedName("Email")
    val email: String
)
