/*
 * Immutable record of an id, URL, name and a start position in seconds.
 */
package com.tormerio.goanime.domain.model

data class VastEntity(
    val id: Int,
    val url: String,
    val name: String,
    val startPositionSeconds: Long
)
