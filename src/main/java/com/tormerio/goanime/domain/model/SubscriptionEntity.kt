/*
 * Pairs a subscription with its pricing plan, its validity dates kept as strings, and its
 * unsubscribe status with an optional time.
 */
package com.tormerio.goanime.domain.model

data class SubscriptionEntity(
    val subscriptionID: Int,
    val subscriptionName: String,
    val pricingID: Int,
    val pricingName: String,
    val description: String,
    val price: Int,
    val validFrom: String,
    val validTo: String,
    val unsubscribed: Boolean,
    val unsubscribeDateTime: String?
)
