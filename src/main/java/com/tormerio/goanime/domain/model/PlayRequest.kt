/*
 * Pairs a movie's client reference ID with a license type ID in one value.
 */
package com.tormerio.goanime.domain.model

data class PlayRequest(
    val MovieClientReferenceID: String,
    val LicenseTypeID: Int
)
