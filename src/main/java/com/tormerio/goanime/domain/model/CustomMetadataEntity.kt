/*
 * Immutable metadata entry that pairs a numeric type id with a description and a text value.
 */
package com.tormerio.goanime.domain.model

data class CustomMetadataEntity(
	val typeId: Int,
	val description: String,
	val value: String
)
