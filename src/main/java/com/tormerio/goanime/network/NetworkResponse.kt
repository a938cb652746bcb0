package com.tormerio.goanime.network

import java.io.IOException

/**
 * Outcome of a call made through [NetworkResponseAdapterFactory]: a body of type T on success,
 * an error body of type U when the server answers with an error status, or the failure itself.
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    /** A 2xx answer that carried no body. */
    data object SuccessWithEmptyBody : NetworkResponse<Nothing, Nothing>()

    /** A non-2xx answer whose error body was converted to U. */
    data class ApiError<U : Any>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
