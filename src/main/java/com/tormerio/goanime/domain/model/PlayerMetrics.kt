/*
 * Mutable playback statistics, each defaulting to zero, so PlayerMetrics() starts empty and its
 * fields can be updated in place.
 */
package com.tormerio.goanime.domain.model

data class PlayerMetrics(
        var playTime: Int = 0,
        var rebufferCount: Int = 0,
        var rebufferTime: Float = 0f,
        var loadTime: Float = 0f,
        var percentPlayed: Int = 0,
        var avgBitrate: Int = 0,
)
