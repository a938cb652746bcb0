/*
 * Immutable record of one player statistics event, bundling player, stream and protection details
 * with a PlayerMetrics snapshot.
 */
package com.tormerio.goanime.domain.model

/**
 * Only event has a default, "HeartBeat"; every other field must be passed.
 */
data class PlayerStatisticsEntity(
  val event: String = "HeartBeat",
  val unitId: String,
  val userId: String,
  val playRequestId: String,
  val uniqueId: String,
  val accountId: String,
  val userAgent: String,
  val playbackTech: String,
  val protectionType: String,
  val isLive: Boolean,
  val playerVersion: String,
  val streamId: String,
  val offline: Boolean,
  val metrics: PlayerMetrics
)
