/*
 * One episode: its number, title and cover, the saved player position and percentage, a
 * last-watched flag, and nested extra metadata.
 */
package com.tormerio.goanime.domain.model

data class EpisodesEntity(
	val id: Int,
	val clientReferenceId: String,
	val episodeNumber: Int,
	val title: String,
	val coverUrl: String,
	val playerPosition: Int,
	val playerPercentage: Int,
	val isLastWatched: Boolean,
	val metadata: EpisodeMetadataEntity
)
