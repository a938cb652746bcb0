/*
 * Holds one season as Gson parses it from PascalCase JSON keys.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only id and metadata are declared non-null; the other fields may be null.
 */
data class SeasonResponse(
    @SerializedName("ID") val id: Int,
    @SerializedName("SeasonNumber") val seasonNumber: Int?,
    @SerializedName("Title") val title: String?,
    @SerializedName("CoverUrl") val coverUrl: String?,
    @SerializedName("OnlineStart") val onlineStart: String?,
    @SerializedName("Metadata") val metadata: MetadataSerial
)
