/*
 * Immutable holder for a single non-null synopsis string.
 */
package com.tormerio.goanime.domain.model

data class MetadataSerialEntity(
    val synopsis: String
)
