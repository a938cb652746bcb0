/*
 * Gson maps one custom metadata entry here; all three fields are nullable, so a missing key gives
 * null.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class CustomMetadataResponse(

    @SerializedName("TypeID")
    val typeId : Int?,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("Value")
    val value: String?
)
