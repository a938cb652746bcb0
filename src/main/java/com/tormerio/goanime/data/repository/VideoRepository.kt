/*
 * Runs player-related API calls on the injected IO dispatcher: it fetches a player request and
 * maps it into a domain result, maps playback statistics into a request object before sending
 * them, and reports the playback position. It keeps no state between calls.
 */
package com.tormerio.goanime.data.repository

import com.tormerio.goanime.data.api.AnimeApi
import com.tormerio.goanime.data.mapper.PlayerRequestMapper
import com.tormerio.goanime.di.DispatcherIo
import com.tormerio.goanime.domain.model.PlayRequest
import com.tormerio.goanime.domain.model.PlayerRequestEntity
import com.tormerio.goanime.domain.model.PlayerResult
import com.tormerio.goanime.domain.model.PlayerStatisticsEntity
import com.tormerio.goanime.network.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VideoRepository @Inject constructor(
    private val api: AnimeApi,
    private val playerRequestMapper: PlayerRequestMapper,
    @DispatcherIo private val workDispatcher: CoroutineDispatcher
) {

    suspend fun getPlayerRequest(
        playRequest: PlayRequest
    ): PlayerResult<PlayerRequestEntity> {
        // Both the network call and the mapping run inside withContext, so a caller on the main
        // thread is blocked by neither step.
        return withContext(workDispatcher) {
            playerRequestMapper.mapPlayerRequest(api.playerRequest(playRequest))
        }
    }

    suspend fun sendPlayerStatistics(playerStatisticsRequest: PlayerStatisticsEntity) {
        return withContext(workDispatcher) {
            // The domain statistics are turned into the API's request shape before sending, and
            // the call's outcome is not passed back to the caller.
            val requestDto = playerRequestMapper.mapToResponse(playerStatisticsRequest)
            api.sendPlayerStatistics(requestDto)
        }
    }

    suspend fun sendPlayerPosition(
        playRequestId: String,
        movieId: Int,
        position: Int
    ): NetworkResponse<Unit, Unit> {
        return withContext(workDispatcher) { api.sendPlayerPosition(playRequestId, movieId, position)}
    }
}
