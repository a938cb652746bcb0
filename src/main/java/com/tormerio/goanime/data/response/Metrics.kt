/*
 * Holds six numeric values that Gson reads from a JSON object, each bound to the key in its
 * SerializedName annotation.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class Metrics(
    @SerializedName("playTime") val playTime: Int,
    @SerializedName("rebufferCount") val rebufferCount: Int,
    @SerializedName("rebufferTime") val rebufferTime: Float,
    @SerializedName("loadTime") val loadTime: Float,
    @SerializedName("percentPlayed") val percentPlayed: Int,
    @SerializedName("avgBitrate") val avgBitrate: Int
)
