/*
 * Immutable description of one cover image: its id, text description, pixel size, compression
 * ratio and URL.
 */
package com.tormerio.goanime.domain.model

data class CoverEntity(
	val id: Int,
	val description: String,
	val width: Int,
	val height: Int,
	val compressionRatio: Int,
	val url: String
)
