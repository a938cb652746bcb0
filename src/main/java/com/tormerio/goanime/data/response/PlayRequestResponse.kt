/*
 * Carries the server's answer to a play request, parsed by Gson. It holds stream URLs, DRM tokens
 * and URLs, subtitle and Vast lists, and a saved player position, each bound to its JSON key by
 * @SerializedName.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null and callers must check
 * each field. When their arrays are absent, subtitles and vast are null rather than empty.
 */
data class PlayRequestResponse(
    @SerializedName("MovieID")
    val movieID: String?,
    @SerializedName("MovieTitle")
    val movieTitle: String?,
    @SerializedName("StreamUrl")
    val streamUrl: String?,
    @SerializedName("StreamUrlInclSubs")
    val streamUrlInclSubs: String?,
    @SerializedName("TokenWidevine")
    val tokenWidevine: String?,
    @SerializedName("TokenFairPlay")
    val tokenFairPlay: String?,
    @SerializedName("TokenPlayReady")
    val tokenPlayReady: String?,
    @SerializedName("KeyID")
    val keyID: String?,
    @SerializedName("DrmUrl")
    val drmUrl: String?,
    @SerializedName("FairPlayClientCertificateUrl")
    val fairPlayClientCertificateUrl: String?,
    @SerializedName("StatisticsUrl")
    val statisticsUrl: String?,
    @SerializedName("Subtitles")
    val subtitles: List<SubtitleResponse>?,
    @SerializedName("PlayRequestID")
    val playRequestID: String?,
    @SerializedName("Vast")
    val vast: List<VastResponse>?,
    @SerializedName("PlayerPosition")
    val playerPosition: Int?,
    @SerializedName("PlayerPercentage")
    val playerPercentage: Int?
)
