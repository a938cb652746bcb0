/*
 * Checks percentPlayed from collectMetrics against a proxy ExoPlayer that answers only duration,
 * position and buffered duration. The expected value is position over duration as a whole
 * percentage. It is 0 when the duration is zero or negative or the position is negative, and it
 * never exceeds 100.
 */
package com.tormerio.goanime.ui.player_screen

import androidx.media3.exoplayer.ExoPlayer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPlayerStateTest {
    /** A player that reports only a duration and a position. */
    private fun player(duration: Long, position: Long) = Proxy.newProxyInstance(
        ExoPlayer::class.java.classLoader, arrayOf(ExoPlayer::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getDuration" -> duration
            "getCurrentPosition" -> position
            "getTotalBufferedDuration" -> 0L
            else -> null
        }
    } as ExoPlayer

    @Test
    fun percentPlayedEdges() {
        // 45,000 of 90,000 ms gives 50, and 120,000 of 90,000 is capped at 100.
        assertEquals(50, collectMetrics(player(90_000, 45_000)).percentPlayed)
        assertEquals(0, collectMetrics(player(0, 45_000)).percentPlayed)
        assertEquals(0, collectMetrics(player(-9, 45_000)).percentPlayed)
        assertEquals(100, collectMetrics(player(90_000, 120_000)).percentPlayed)
        assertEquals(0, collectMetrics(player(90_000, -1)).percentPlayed)
    }
}
