/*
 * Holds a series' details and its seasons, with each season parsed into SeasonResponse by Gson.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every field except metadata is nullable, including the seasons list itself.
 */
data class SeriesDetailsResponse(
    @SerializedName("ID") val id: Int?,
    @SerializedName("ClientReferenceID") val clientReferenceId: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("CoverUrl") val coverUrl: String?,

    @SerializedName("Metadata") val metadata: MetadataSerial,

    @SerializedName("Seasons") val seasons: List<SeasonResponse>?
)
