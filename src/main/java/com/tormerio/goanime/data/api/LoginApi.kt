/*
 * Account registration and password reset calls, each sending a request body and returning a
 * NetworkResponse whose error side is a list of ResetPasswordResponse items.
 */
package com.tormerio.goanime.data.api

import com.tormerio.goanime.data.response.AccountRequest
import com.tormerio.goanime.data.response.ResetPasswordRequest
import com.tormerio.goanime.data.response.ResetPasswordResponse
import com.tormerio.goanime.data.response.UserResponse
import com.tormerio.goanime.network.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface LoginApi {
    @POST("account")
    suspend fun registerUser(
        @Body request: AccountRequest
    ): NetworkResponse<UserResponse, List<ResetPasswordResponse>>

    /**
     * Success carries Unit, so only the status and the error list matter.
     */
    @PUT("account/resetpassword")
    suspend fun resetPassword(
        @Body request: ResetPasswordRequest
    ): NetworkResponse<Unit, List<ResetPasswordResponse>>
}
