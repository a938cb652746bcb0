/*
 * Holds one license offer for a movie, read by Gson from a JSON response. Each property is bound
 * to its capitalized JSON key through @SerializedName, so the Kotlin names can differ from the
 * server's.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only memberHasLicense and movieID are non-nullable, so they compile to JVM primitives. If those
 * keys are absent, the fields read false and 0 instead of null, while every other field reads
 * null.
 */
data class MovieLicense(
    @SerializedName("ID")
    val id: Int?,
    @SerializedName("LicenseTypeID")
    val licenseTypeId: Int?,
    @SerializedName("LicenseDescription")
    val licenseDescription: String?,
    @SerializedName("Price")
    val price: Int?,
    @SerializedName("Duration")
    val duration: Int?,
    @SerializedName("MemberHasLicense")
    val memberHasLicense: Boolean,
    @SerializedName("Language")
    val language: String?,
    @SerializedName("Store")
    val store: String?,
    @SerializedName("MovieID")
    val movieID: Int,
    @SerializedName("ValidFrom")
    val validFrom: String?,
    @SerializedName("ValidTo")
    val validTo: String?,
    @SerializedName("Subscription")
    val subscription: String?,
    @SerializedName("VastHeaderId")
    val vastHeaderId: Int?,
    @SerializedName("VastHeaderName")
    val vastHeaderName: String?,
    @SerializedName("DurationLimitDays")
    val durationLimitDays: Int?,
    @SerializedName("WatchDurationLimitHours")
    val watchDurationLimitHours: Int?,
    @SerializedName("PlayrequestsLimit")
    val playrequestsLimit: Int?
)
