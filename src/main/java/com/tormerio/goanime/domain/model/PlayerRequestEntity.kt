package com.tormerio.goanime.domain.model

/**
 * Represents data needed to pass to video player.
 */
data class PlayerRequestEntity(
    val movieID: String,
    val movieTitle: String,
    val streamUrl: String,
    val streamUrlInclSubs: String,
    val tokenWidevine: String?,
    val tokenFairPlay: String?,
    val tokenPlayReady: String?,
    val keyID: String,
    val drmUrl: String,
    val fairPlayClientCertificateUrl: String,
    val statisticsUrl: String,
    val subtitles: List<Subtitle>,
    val playRequestID: String,
    val vast: List<VastEntity>,
    val playerPosition: Int,
    val playerPercentage: Int
)
