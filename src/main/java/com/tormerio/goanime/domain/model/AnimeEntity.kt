/*
 * Immutable anime record; data class equality and copy cover all eight fields.
 */
package com.tormerio.goanime.domain.model

data class AnimeEntity(
    val id: Int,
    val animeClientReference: String,
    val title: String,
    val isSeason: Boolean,
    val seasonNumber: Int,
    val coverUrl: String,
    val metadata: MetadataEntity,
    val tvShowName: String
)
