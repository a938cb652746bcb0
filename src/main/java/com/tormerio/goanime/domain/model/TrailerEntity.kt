/*
 * Immutable trailer record; only playerUrl is nullable, while trailerId and trailerUrl are
 * required.
 */
package com.tormerio.goanime.domain.model

data class TrailerEntity(
    val trailerId: String,
    val trailerUrl: String,
    val playerUrl: String?
)
