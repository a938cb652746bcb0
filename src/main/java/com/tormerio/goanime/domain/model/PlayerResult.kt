package com.tormerio.goanime.domain.model

/**
 * A sealed class that encapsulates a successful outcome with a [PlayerRequestEntity]
 * or a failure with an error text and an optional code.
 */
sealed class PlayerResult<out T : Any> {

    /**
     * Holds a PlayerRequestEntity whatever T is.
     */
    data class Success<out T : Any>(val result: PlayerRequestEntity) : PlayerResult<T>()

    /**
     * The code may be null when no numeric code accompanies the failure.
     */
    data class Failure<out T : Any>(
        val errorText: String,
        val code: Int?,
    ) : PlayerResult<T>()
}
