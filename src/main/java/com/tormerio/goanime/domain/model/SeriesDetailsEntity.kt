/*
 * Describes one series with its metadata and its list of seasons.
 */
package com.tormerio.goanime.domain.model

data class SeriesDetailsEntity(
    val id: Int,
    val clientReferenceId: String,
    val title: String,
    val coverUrl: String,
    val metadata: MetadataSerialEntity,
    val seasons: List<SeasonEntity>
)
