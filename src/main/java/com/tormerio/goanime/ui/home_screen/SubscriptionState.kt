/*
 * Holds the subscription load result: Idle until the ViewModel's single fetch ends in Success or
 * Error.
 */
package com.tormerio.goanime.ui.home_screen

import com.tormerio.goanime.domain.model.SubscriptionEntity

sealed class SubscriptionState {
    data object Idle : SubscriptionState()
    data class Success(val subscriptions: SubscriptionEntity) : SubscriptionState()
    data class Error(val message: String) : SubscriptionState()
}
