/*
 * Result of loading series details: either the details, or an error text with an optional code.
 */
package com.tormerio.goanime.domain.model

sealed class SerialResponseResult<out T>{
    data class Success<out T>(val result: SeriesDetailsEntity): SerialResponseResult<T>()
    data class Failure<out T>(val errorText: String, val code: Int?): SerialResponseResult<T>()

}
