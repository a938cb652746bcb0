/*
 * Sealed result of a movie-details lookup: Success carries a MovieDetailsEntity, and Failure
 * carries error text with an optional code.
 */
package com.tormerio.goanime.domain.model

sealed class MovieResponseResult<out T> {
    data class Success<out T>(val result: MovieDetailsEntity) : MovieResponseResult<T>()
    data class Failure<out T>(val errorText: String, val code: Int?) : MovieResponseResult<T>()
}
