/*
 * Holds one title entry from an API response, with Gson mapping keys such as "ID" and "CoverUrl".
 * Every field is nullable, so a missing key leaves that field null.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class AnimeResponse(
    @SerializedName("ID")
    val id: Int?,
    @SerializedName("ClientReferenceID")
    val animeClientReference: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("IsSeason")
    val isSeason: Boolean?,
    @SerializedName("SeasonNumber")
    val seasonNumber: Int?,
    @SerializedName("CoverUrl")
    val coverUrl: String?,
    @SerializedName("Metadata")
    val metadata: MetadataResponse?,
    @SerializedName("TVShowName")
    val tvShowName: String?
)
