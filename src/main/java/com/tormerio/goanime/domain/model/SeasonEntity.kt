/*
 * Describes one season: its number, title, cover, online start and metadata.
 */
package com.tormerio.goanime.domain.model

data class SeasonEntity(
    val id: Int,
    val seasonNumber: Int,
    val title: String,
    val coverUrl: String,
    val onlineStart: String,
    val metadata: MetadataSerialEntity
)
