/*
 * Wraps a registration outcome as one of three cases: user data, an error text with an optional
 * code, or API error items.
 */
package com.tormerio.goanime.domain.model

import com.tormerio.goanime.data.response.ResetPasswordResponse

sealed class RegistrationModel<out T>{
    data class Success<out T>(val result: UserDataEntity): RegistrationModel<T>()
    data class Failure<out T>(val errorText: String, val code: Int?): RegistrationModel<T>()
    data class ApiError<out T>(val apiErrorList:List<ResetPasswordResponse>): RegistrationModel<T>()

}
