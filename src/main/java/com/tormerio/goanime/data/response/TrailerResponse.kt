/*
 * Holds a trailer's ID and URLs from JSON, and all three fields are nullable.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class TrailerResponse(
    @SerializedName("TrailerID") val trailerId: String?,
    @SerializedName("TrailerUrl") val trailerUrl: String?,
    @SerializedName("PlayerUrl") val playerUrl: String?
)
