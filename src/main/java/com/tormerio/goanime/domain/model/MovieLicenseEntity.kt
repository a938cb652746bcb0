/*
 * Holds one license for a movie as an immutable value, linked to its movie by movieID. Most fields
 * are nullable and may be absent, while id, licenseTypeId, licenseDescription, memberHasLicense,
 * movieID and vastHeaderId are always required.
 */
package com.tormerio.goanime.domain.model

data class MovieLicenseEntity (
    val id: Int,
    val licenseTypeId: Int,
    val licenseDescription: String,
    val price: Int?,
    val duration: Int?,
    val memberHasLicense: Boolean,
    val language: String?,
    val store: String?,
    val movieID: Int,
    val validFrom: String?,
    val validTo: String?,
    val subscription: String?,
    val vastHeaderId: Int,
    val vastHeaderName: String?,
    val durationLimitDays: Int?,
    val watchDurationLimitHours: Int?,
    val playrequestsLimit: Int?
)
