/*
 * Outcome of loading an anime list: Success holds the list; Failure holds error text and an
 * optional numeric code.
 */
package com.tormerio.goanime.domain.model

sealed class AnimeResponseResult<out T>{
	data class Success<out T>(val result: AnimeListEntity) : AnimeResponseResult<T>()
	data class Failure<out T>(
		val errorText: String,
		val code: Int?
	) : AnimeResponseResult<T>()
}
