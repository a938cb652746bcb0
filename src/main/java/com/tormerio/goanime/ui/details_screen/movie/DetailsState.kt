/*
 * Screen states for a details view: Loading and Empty carry nothing, Content carries data plus its
 * license action, and Error carries the error value.
 */
package com.tormerio.goanime.ui.details_screen.movie

sealed class DetailsState<out T,out E> {
    data object Loading : DetailsState<Nothing,Nothing>()
    data class Content<T>(val data: T, val licenseAction: LicenseAction) : DetailsState<T,Nothing>()
    data class Error<E>(val error: E) : DetailsState<Nothing,E>()
    data object Empty : DetailsState<Nothing,Nothing>()
}
