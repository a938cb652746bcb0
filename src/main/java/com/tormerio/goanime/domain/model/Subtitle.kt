/*
 * Immutable value that pairs a subtitle language with its subtitle URL.
 */
package com.tormerio.goanime.domain.model

data class Subtitle(
    val language: String,
    val subtitleUrl: String
)
