/*
 * Holds one cover image record that Gson maps from JSON keys such as "Url" and "Width"; all six
 * fields are nullable, so any missing key gives null.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class Cover(

    @SerializedName("ID")
    val id: Int?,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("Width")
    val width: Int?,

    @SerializedName("Height")
    val height: Int?,

    @SerializedName("CompressionRatio")
    val compressionRatio: Int?,

    @SerializedName("Url")
    val url: String?)
