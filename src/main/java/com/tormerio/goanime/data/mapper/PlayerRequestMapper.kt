/*
 * Converts play-request network results into domain entities and converts domain playback
 * statistics into the outgoing request body. mapPlayerRequest passes a successful body to
 * toEntity, which hands the subtitle and VAST lists to the two list helpers. Null strings become
 * empty, null numbers zero and null lists empty lists. mapToResponse goes the other way, copying
 * fields and converting the nested metrics. No state is kept between calls, so they can run in any
 * order.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.Metrics
import com.tormerio.goanime.data.response.PlayRequestResponse
import com.tormerio.goanime.data.response.PlayerStatisticsRequest
import com.tormerio.goanime.data.response.SubtitleResponse
import com.tormerio.goanime.data.response.VastResponse
import com.tormerio.goanime.domain.model.PlayerMetrics
import com.tormerio.goanime.domain.model.PlayerRequestEntity
import com.tormerio.goanime.domain.model.PlayerResult
import com.tormerio.goanime.domain.model.PlayerStatisticsEntity
import com.tormerio.goanime.domain.model.Subtitle
import com.tormerio.goanime.domain.model.VastEntity
import com.tormerio.goanime.network.NetworkResponse

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

/**
 * Has no fields and no constructor dependencies, so the injector can create it freely.
 */
class PlayerRequestMapper @Inject constructor() {
    /**
     * Only NetworkResponse.Success produces a Success; every other subtype falls to the else
     * branch, whose message is the response's toString and whose code is always 1.
     */
    suspend fun mapPlayerRequest(response: NetworkResponse<PlayRequestResponse, *>): PlayerResult<PlayerRequestEntity> {
        return when (response) {
            is NetworkResponse.Success -> PlayerResult.Success(toEntity(response.body))
            else -> PlayerResult.Failure(response.toString(), 1)
        }
    }

    /**
     * Fields are copied one to one with their nullability unchanged; only metrics needs a
     * conversion.
     */
    suspend fun mapToResponse(player: PlayerStatisticsEntity): PlayerStatisticsRequest {
        return player.let { playerStatistics ->
            PlayerStatisticsRequest(
                userAgent = playerStatistics.userAgent,
                unitId = playerStatistics.unitId,
                playRequestId = playerStatistics.playRequestId,
                uniqueId = playerStatistics.uniqueId,
                userId = playerStatistics.userId,
                accountId = playerStatistics.accountId,
                offline = playerStatistics.offline,
                metrics = playerStatistics.metrics.toResponse(),
                playbackTech = playerStatistics.playbackTech,
                protectionType = playerStatistics.protectionType,
                isLive = playerStatistics.isLive,
                playerVersion = playerStatistics.playerVersion,
                streamId = playerStatistics.streamId
            )
        }
    }

    /**
     * this@toResponse names the PlayerMetrics receiver, because inside coroutineScope a plain this
     * would refer to the scope.
     */
    private suspend fun PlayerMetrics.toResponse(): Metrics = coroutineScope {
        Metrics(
            playTime = this@toResponse.playTime,
            rebufferCount = this@toResponse.rebufferCount,
            rebufferTime = this@toResponse.rebufferTime,
            loadTime = this@toResponse.loadTime,
            avgBitrate = this@toResponse.avgBitrate,
            percentPlayed = this@toResponse.percentPlayed
        )
    }


    /**
     * Tokens are copied without a default, unlike the other fields, so they stay null when the
     * response omits them.
     */
    private suspend fun toEntity(playRequestResponse: PlayRequestResponse): PlayerRequestEntity = coroutineScope {
        playRequestResponse.let { response ->
            PlayerRequestEntity(
                movieID = response.movieID.orEmpty(),
                streamUrl = response.streamUrl.orEmpty(),
                streamUrlInclSubs = response.streamUrlInclSubs.orEmpty(),
                movieTitle = response.movieTitle.orEmpty(),
                playerPercentage = response.playerPercentage ?: 0,
                playerPosition = response.playerPosition ?: 0,
                drmUrl = response.drmUrl.orEmpty(),
                tokenPlayReady = response.tokenPlayReady,
                tokenWidevine = response.tokenWidevine,
                tokenFairPlay = response.tokenFairPlay,
                fairPlayClientCertificateUrl = response.fairPlayClientCertificateUrl.orEmpty(),
                keyID = response.keyID.orEmpty(),
                subtitles = response.subtitles?.let { toEntitySubtitle(it) } ?: emptyList(),
                statisticsUrl = response.statisticsUrl.orEmpty(),
                playRequestID = response.playRequestID.orEmpty(),
                vast = response.vast?.let { toEntity(it) } ?: emptyList()
            )
        }
    }

    /**
     * Keeps input order and gives an empty list for empty input; language and subtitleUrl are
     * passed through without null defaults.
     */
    internal suspend fun toEntitySubtitle(subtitles: List<SubtitleResponse>): List<Subtitle> = coroutineScope {
        mutableListOf<Subtitle>().apply {
            subtitles.forEach {
                add(Subtitle(it.language, it.subtitleUrl))
            }
        }
    }

    /**
     * Overloads toEntity and is chosen by its List<VastResponse> parameter; a missing
     * startPositionSeconds becomes 0L, while 30 becomes 30L.
     */
    private suspend fun toEntity(vastResponses: List<VastResponse>): List<VastEntity> = coroutineScope {
        mutableListOf<VastEntity>().apply {
            vastResponses.forEach {
                add(
                    VastEntity(
                        startPositionSeconds = (it.startPositionSeconds ?: 0).toLong(),
                        url = it.url.orEmpty(),
                        name = it.name.orEmpty(),
                        id = it.id ?: 0
                    )
                )
            }
        }
    }

}
