/*
 * Outcome of a password-reset request: Success holds a list of result entities; Failure holds
 * error text with an optional code.
 */
package com.tormerio.goanime.domain.model

import com.tormerio.goanime.data.response.ResetPasswordResponse

sealed class ForgetPasswordModel<out T> {
	data class Success<out T>(val result: List<ForgetPasswordEntity>) : ForgetPasswordModel<T>()
	data class Failure<out T>(
		val errorText: String,
		val code: Int?
	) : ForgetPasswordModel<T>()

	/**
	 * Holds the data layer's ResetPasswordResponse objects as they are, not mapped into domain
	 * entities.
	 */
	data class ApiError<T>(
		val apiErrorList: List<ResetPasswordResponse>
	): ForgetPasswordModel<T>()
}
