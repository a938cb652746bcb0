/*
 * Carries the client, language, credential, name, pin and newsletter fields of an account request.
 * Gson writes each property under the key in its SerializedName, for example clientId as
 * "ClientId".
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class AccountRequest (

    @SerializedName("ClientId")
    val clientId: Int,
    @SerializedName("Language")
    val language: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Password")
    val password: String,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("MiddleName")
    val middleName: String,
    @SerializedName("Lastname")
    val lastname: String,
    @SerializedName("PinCode")
    val pinCode: String,
    @SerializedName("Newsletter")
    val newsletter: Boolean

)
