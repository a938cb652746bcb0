/*
 * Holds the state of a video player screen and turns UI intents into repository calls. sendIntent
 * is the single entry point. A load request fetches the player data in a coroutine and publishes
 * Loading, then Error or Content, through state. Statistics and position reports are
 * fire-and-forget coroutines whose results are dropped. Playback position and the play-when-ready
 * flag live in their own StateFlows, so they outlive view recreation for as long as this ViewModel
 * does.
 */
package com.tormerio.goanime.ui.player_screen

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.common.State
import com.tormerio.goanime.data.repository.VideoRepository
import com.tormerio.goanime.domain.model.PlayRequest
import com.tormerio.goanime.domain.model.PlayerRequestEntity
import com.tormerio.goanime.domain.model.PlayerResult
import com.tormerio.goanime.domain.model.PlayerStatisticsEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    private val videoRepository: VideoRepository
) : ViewModel() {
    /**
     * Starts as Loading, and only getPlayer moves it to Error or Content. Nothing sets it back to
     * Loading, so a second load leaves the previous result visible until the new one arrives.
     */
    private val mutablePlayerFlow: MutableStateFlow<State<PlayerRequestEntity, Any>> = MutableStateFlow(State.Loading)
    val state: StateFlow<State<PlayerRequestEntity, Any>> = mutablePlayerFlow.asStateFlow()

    private val _playWhenReady = MutableStateFlow(true)
    val playWhenReady: StateFlow<Boolean> = _playWhenReady

    /**
     * Holds the position given by SavePlaybackState and starts at 0, so a fresh screen plays from
     * the beginning.
     */
    private val _playbackPosition = MutableStateFlow(0L)
    val playbackPosition: StateFlow<Long> = _playbackPosition

    fun sendIntent(intent: VideoPlayerIntent) {
        when (intent) {
            is VideoPlayerIntent.LoadPlayer -> getPlayer(intent.playRequest)
            is VideoPlayerIntent.SendStatistics -> sendPlayerStatistics(
                intent.statisticsUrl
            )
            is VideoPlayerIntent.SendPlayerPosition -> sendPlayerPosition(
                intent.playRequestId,
                intent.movieId,
                intent.positionInSeconds
            )
            is VideoPlayerIntent.SavePlaybackState -> {
                updatePlaybackPosition(intent.position)
                updatePlayWhenReady(intent.playWhenReady)
            }
            is VideoPlayerIntent.RestorePlaybackState -> {
                // The state comes back by itself through the StateFlows
                _playbackPosition.value = _playbackPosition.value
                _playWhenReady.value = _playWhenReady.value
            }
        }
    }

    private fun getPlayer(playRequest: PlayRequest) {
        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before
        // the repository returns, and no state is published in that case.
        viewModelScope.launch {
            when (val result = videoRepository.getPlayerRequest(playRequest)) {
                is PlayerResult.Failure -> {
                    mutablePlayerFlow.value = State.Error(result.errorText)
                }
                is PlayerResult.Success -> {
                    mutablePlayerFlow.value = State.Content(result.result)
                }
            }
        }
    }

    private fun sendPlayerStatistics(playerStatisticsEntity: PlayerStatisticsEntity) {
        viewModelScope.launch {
            videoRepository.sendPlayerStatistics(playerStatisticsEntity)
        }
    }

    private fun sendPlayerPosition(
        playRequestId: String,
        movieId: Int,
        position: Int
    ) {
        // Any return value is discarded and state is not touched, whatever the repository reports.
        viewModelScope.launch {
            videoRepository.sendPlayerPosition(playRequestId, movieId, position)
        }
    }

    private fun updatePlaybackPosition(position: Long) {
        _playbackPosition.value = position
    }

    private fun updatePlayWhenReady(playWhenReady: Boolean) {
        _playWhenReady.value = playWhenReady
    }
}
