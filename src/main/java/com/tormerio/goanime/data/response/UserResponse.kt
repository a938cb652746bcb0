/*
 * Holds a user record that Gson builds from JSON, binding each property to the key named in its
 * SerializedName annotation rather than to its Kotlin name.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Keys must match the JSON's casing exactly, such as "Lastname" beside "FirstName"; Gson fills
 * fields by reflection, so an absent key can leave a non-null property null.
 */
data class UserResponse(
    @SerializedName("Id") val id: Int,
    @SerializedName("ClientId") val clientId: Int,
    @SerializedName("Language") val language: String,
    @SerializedName("MemberType") val memberType: Int,
    @SerializedName("Email") val email: String,
    @SerializedName("Password") val password: String,
    @SerializedName("OldPasswordType") val oldPasswordType: Boolean,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("MiddleName") val middleName: String,
    @SerializedName("Lastname") val lastname: String,
    @SerializedName("PinCode") val pinCode: String,
    @SerializedName("Activated") val activated: Boolean,
    @SerializedName("InsertDateTime") val insertDateTime: String,
    @SerializedName("UpdateDateTime") val updateDateTime: String,
    @SerializedName("Guid") val guid: String,
    @SerializedName("Newsletter") val newsletter: Boolean,
    @SerializedName("ExternalUserEmail") val externalUserEmail: String?
)
