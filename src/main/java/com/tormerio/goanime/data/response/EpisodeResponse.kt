/*
 * Describes one episode as Gson reads it from JSON: its identifiers, number, title and cover link,
 * a nested EpisodeMetadata object, and its playback state as a position, a percentage and a
 * last-watched flag.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class EpisodeResponse (

    @SerializedName("ID")
    val id: Int,

    @SerializedName("ClientReferenceID")
    val clientReferenceId: String,

    @SerializedName("EpisodeNumber")
    val episodeNumber: Int,

    @SerializedName("Title")
    val title: String,

    @SerializedName("CoverUrl")
    val coverUrl: String,

    @SerializedName("Metadata")
    val metadata: EpisodeMetadata,

    @SerializedName("PlayerPosition")
    val playerPosition: Int,

    @SerializedName("PlayerPercentage")
    val playerPercentage: Int,

    @SerializedName("IsLastWatched")
    val isLastWatched: Boolean

)
