/*
 * Describes one subscription with its pricing plan, price, validity window and unsubscribe state,
 * as Gson reads it from PascalCase JSON keys.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

/**
 * The validity and unsubscribe times stay raw strings; unsubscribeDateTime is the only nullable
 * field.
 */
data class SubscriptionResponse(
    @SerializedName("SubscriptionID") val subscriptionID: Int,
    @SerializedName("SubscriptionName") val subscriptionName: String,
    @SerializedName("PricingID") val pricingID: Int,
    @SerializedName("PricingName") val pricingName: String,
    @SerializedName("Description") val description: String,
    @SerializedName("Price") val price: Int,
    @SerializedName("ValidFrom") val validFrom: String,
    @SerializedName("ValidTo") val validTo: String,
    @SerializedName("Unsubscribed") val unsubscribed: Boolean,
    @SerializedName("UnsubscribeDateTime") val unsubscribeDateTime: String?
)
