/*
 * Immutable extra details for one episode: its duration, stored as text, and its English title.
 */
package com.tormerio.goanime.domain.model

data class EpisodeMetadataEntity(
	val duration: String,
	val titleEng: String
)
