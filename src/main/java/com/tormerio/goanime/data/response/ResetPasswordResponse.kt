/*
 * Gson maps the reset reply's PascalCase Message and Code keys here.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class ResetPasswordResponse(
    @SerializedName("Message") val message: String,
    @SerializedName("Code") val code: Int
)
