/*
 * Describes one player statistics report that Gson writes out as JSON, using each field's
 * SerializedName key rather than its Kotlin name.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every field except event must be passed in, and event falls back to HeartBeat when omitted.
 * Renaming a property leaves the JSON unchanged, but editing a key changes it.
 */
data class PlayerStatisticsRequest(
    @SerializedName("Event")
    val event: String = "HeartBeat",
    @SerializedName("UnitId")
    val unitId: String,
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("PlayRequestId")
    val playRequestId: String,
    @SerializedName("UniqueId")
    val uniqueId: String,
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("UserAgent")
    val userAgent: String,
    @SerializedName("PlaybackTech")
    val playbackTech: String,
    @SerializedName("ProtectionType")
    val protectionType: String,
    @SerializedName("isLive")
    val isLive: Boolean,
    @SerializedName("PlayerVersion")
    val playerVersion: String,
    @SerializedName("StreamId")
    val streamId: String,
    @SerializedName("Offline")
    val offline: Boolean,
    @SerializedName("metrics")
    val metrics: Metrics
)
