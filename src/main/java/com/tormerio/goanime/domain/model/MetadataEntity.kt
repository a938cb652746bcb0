/*
 * Carries genres only as plain name strings, not as GenreEntity records.
 */
package com.tormerio.goanime.domain.model

data class MetadataEntity(
    val genres: List<String>
)
