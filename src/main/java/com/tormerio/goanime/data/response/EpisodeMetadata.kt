/*
 * Holds an episode's duration, kept as text, and its English title, both read from JSON by Gson.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class EpisodeMetadata(
    @SerializedName("Duration")
    val duration: String,
    @SerializedName("Title_Eng")
    val titleEng: String
)
