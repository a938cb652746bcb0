/*
 * Holds an entry that Gson parses from JSON; every property is nullable, so an absent key simply
 * leaves null.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class VastResponse(
    @SerializedName("ID") val id: Int?,
    @SerializedName("Url") val url: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("StartPositionSeconds") val startPositionSeconds: Int?
)
