/*
 * Turns network results from the password-reset and registration calls into domain models the rest
 * of the app reads. Each method tests the response subtype in a fixed order and builds exactly one
 * model from it. Both methods are stateless and share nothing. Gson is used only to retype the
 * body of a reset ApiError.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.ResetPasswordResponse
import com.tormerio.goanime.data.response.UserResponse
import com.tormerio.goanime.domain.model.ForgetPasswordEntity
import com.tormerio.goanime.domain.model.ForgetPasswordModel
import com.tormerio.goanime.domain.model.RegistrationModel
import com.tormerio.goanime.domain.model.UserDataEntity
import com.tormerio.goanime.network.NetworkResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class ForgetPasswordMapper @Inject constructor() {
    /**
     * Both success kinds give a one-item list whose entity carries "200". Network and unknown
     * errors both become Failure with the error's text and code 0.
     */
    fun mapForgetPassword(response: NetworkResponse<Unit, List<ResetPasswordResponse>>): ForgetPasswordModel<ForgetPasswordEntity> {
        val model: ForgetPasswordModel<ForgetPasswordEntity>
        if (response is NetworkResponse.ApiError) {
            val body = response.body

            // Round-trip the error body through JSON to get a typed list
            var mappedList: List<ResetPasswordResponse>? = null
            val gson = Gson()
            // If body is null, Gson writes "null", and reading that back yields null, which the
            // fallback below turns into an empty list.
            val json = gson.toJson(body)

            try {
                val listType = object : TypeToken<List<ResetPasswordResponse>>() {}.type
                mappedList = gson.fromJson(json, listType)
            } catch (e: Exception) {
                // An unparsable body falls back to an empty list
            }
            model = ForgetPasswordModel.ApiError(mappedList ?: emptyList())
        } else if (response is NetworkResponse.NetworkError) {
            model = ForgetPasswordModel.Failure(response.error.toString(), 0)
        } else if (response is NetworkResponse.Success) {
            model = ForgetPasswordModel.Success(listOf(ForgetPasswordEntity("200")))

        } else if (response is NetworkResponse.UnknownError) {
            model =
                ForgetPasswordModel.Failure(response.error.toString(), 0)
        } else if (response is NetworkResponse.SuccessWithEmptyBody) {
            model = ForgetPasswordModel.Success(listOf(ForgetPasswordEntity("200")))
        } else {
            // Any subtype not tested above makes the reset path throw rather than return a model.
            throw NoWhenBranchMatchedException()
        }
        return model
    }

    fun mapRegistration(response: NetworkResponse<UserResponse, List<ResetPasswordResponse>>): RegistrationModel<ForgetPasswordEntity> {
        val model: RegistrationModel<ForgetPasswordEntity>
        if (response is NetworkResponse.ApiError) {
            // The registration error body is already typed, so no JSON round-trip is needed here;
            // a null body becomes an empty list.
            model = RegistrationModel.ApiError(response.body.orEmpty())
        } else if (response is NetworkResponse.NetworkError) {
            model = RegistrationModel.Failure(response.error.toString(), 0)
        } else if (response is NetworkResponse.Success) {
            val body = response.body
            // Arguments are positional, so their order must match the UserDataEntity constructor;
            // swapping two same-typed fields would compile and silently misplace data.
            val entity = UserDataEntity(
                body.id,
                body.clientId,
                body.language,
                body.memberType,
                body.email,
                body.password,
                body.oldPasswordType,
                body.firstName,
                body.middleName,
                body.lastname,
                body.pinCode,
                body.activated,
                body.insertDateTime,
                body.updateDateTime,
                body.guid,
                body.newsletter,
                body.externalUserEmail
            )
            model = RegistrationModel.Success(entity)
        } else if (response is NetworkResponse.UnknownError) {
            model = RegistrationModel.Failure(response.error.toString(), 0)
        } else {
            // Unlike the reset mapper, any other subtype (such as SuccessWithEmptyBody) becomes a
            // Failure carrying the response's text instead of throwing.
            model = RegistrationModel.Failure(response.toString(), 0)
        }
        return model
    }
}
