/*
 * Immutable genre record whose covers and genreTranslation fields are untyped, so they accept any
 * value or null.
 */
package com.tormerio.goanime.domain.model

data class GenreEntity(
    val id: Int,
    val name: String,
    val movieCount: Int,
    val covers: Any?,
    val genreTranslation: Any?
)
