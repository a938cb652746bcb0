package com.tormerio.goanime.ui.player_screen

import com.tormerio.goanime.domain.model.PlayRequest
import com.tormerio.goanime.domain.model.PlayerStatisticsEntity

/**
 * Sealed, so a when over these intents must handle every subclass or add an else branch. Positions
 * differ in type: SendPlayerPosition carries whole seconds as Int, SavePlaybackState a Long.
 * RestorePlaybackState carries no data, so it is a single shared instance.
 */
sealed class VideoPlayerIntent {
    /**
     * Loads the player for the provided playback request.
     *
     * @property playRequest An object containing the parameters to load and play the video.
     */
    data class LoadPlayer(
        val playRequest: PlayRequest,
    ) : VideoPlayerIntent()

    /**
     * Sends the current playback position of a video.
     *
     * @property playRequestId The identifier of the play request associated with the
     * player position update.
     * @property movieId The ID of the movie for which the position is being sent.
     * @property positionInSeconds The current playback position in seconds.
     */
    data class SendPlayerPosition(
        val playRequestId: String,
        val movieId: Int,
        val positionInSeconds: Int,
    ) : VideoPlayerIntent()

    /**
     * Saves the current playback state of the video player.
     *
     * @property position The playback position to be saved.
     * @property playWhenReady Whether playback should resume when the player is ready.
     */
    data class SavePlaybackState(
        val position: Long,
        val playWhenReady: Boolean,
    ) : VideoPlayerIntent()

    /**
     * Restores the previously saved playback state.
     */
    data object RestorePlaybackState : VideoPlayerIntent()

    /**
     * Represents an action to send playback statistics.
     *
     * @property statisticsUrl The statistics entity to be sent.
     */
    data class SendStatistics(
        val statisticsUrl: PlayerStatisticsEntity,
    ) : VideoPlayerIntent()
}
