/*
 * Maps one production company object from a JSON response, with Gson matching each capitalized
 * key, such as ID or ClientId, to the property declared beside it.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? receive whatever Gson builds for that JSON value, such as a map, list, string
 * or Double, so callers must check the type before use. Gson does not apply Kotlin's null checks,
 * so id and enabled are not guaranteed present.
 */
data class ProductionCompany(
    @SerializedName("ID") val id: Int,
    @SerializedName("ClientId") val clientId: Int?,
    @SerializedName("ProductionCompanyTypeID") val productionCompanyTypeId: Int?,
    @SerializedName("ProductionCompanyTypeName") val productionCompanyTypeName: String?,
    @SerializedName("ClientReferenceID") val clientReferenceID: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("ForeignID") val foreignId: Any?,
    @SerializedName("RevSharePercentage") val revSharePercentage: Int?,
    @SerializedName("Platform") val platform: Int?,
    @SerializedName("Enabled") val enabled: Boolean,
    @SerializedName("Covers") val covers: Any?,
    @SerializedName("LicenseRevShare") val licenseRevShare: Any?,
    @SerializedName("ProductionCompanyReferences") val productionCompanyReferences: Any?,
    @SerializedName("MovieCount") val movieCount: Int?,
    @SerializedName("MonthlyTokenBudget") val monthlyTokenBudget: Any?,
    @SerializedName("MonthlyUserTokenBudget") val monthlyUserTokenBudget: Any?,
    @SerializedName("TotalTokenBudget") val totalTokenBudget: Any?,
    @SerializedName("MemberLimit") val memberLimit: Any?
)
