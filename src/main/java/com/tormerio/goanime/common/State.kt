package com.tormerio.goanime.common

/**
 * Screen state of a load: Loading, the loaded data, an error, or nothing to show.
 */
sealed class State<out T, out E> {
    data object Loading : State<Nothing, Nothing>()
    data class Content<T>(val data: T) : State<T, Nothing>()
    data class Error<E>(val error: E) : State<Nothing, E>()
    data object Empty : State<Nothing, Nothing>()
}
