/*
 * Handles account access by building a Basic authorization header for token requests to
 * IdentityApi, and by sending password reset and registration requests to LoginApi. Both token
 * methods hand back the raw Retrofit Response, so the caller reads the status and body itself. The
 * reset and registration methods map their responses with ForgetPasswordMapper before returning
 * them.
 */
package com.tormerio.goanime.data.repository

import android.content.Context
import com.tormerio.goanime.common.makeAuthorizationValue
import com.tormerio.goanime.data.api.IdentityApi
import com.tormerio.goanime.data.api.LoginApi
import com.tormerio.goanime.data.mapper.ForgetPasswordMapper
import com.tormerio.goanime.data.response.AccountRequest
import com.tormerio.goanime.data.response.LoginResponse
import com.tormerio.goanime.data.response.ResetPasswordRequest
import com.tormerio.goanime.di.DispatcherIo
import com.tormerio.goanime.domain.model.ForgetPasswordEntity
import com.tormerio.goanime.domain.model.ForgetPasswordModel
import com.tormerio.goanime.domain.model.RegistrationModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import retrofit2.Response
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val identityApi: IdentityApi,
    private val loginApi: LoginApi,
    @param:DispatcherIo private val workDispatcher: CoroutineDispatcher,
    private val mapper: ForgetPasswordMapper,
    @param:ApplicationContext val context: Context
) {

    /**
     * The Response comes back as it is, so an HTTP error status does not throw here; the caller
     * must check it. A network failure still throws.
     */
    suspend fun loginUser(username: String, password: String): Response<LoginResponse> {
        // Client credentials sent as a Basic authorization header
        val baseAuth = "CLIENT_ID:CLIENT_SECRET"
        // makeAuthorizationValue turns the id:secret string into the value that follows "Basic "
        // in the header.
        val credentials = makeAuthorizationValue(baseAuth)
        return identityApi.getUserToken(
            authHeader = "Basic $credentials",
            username = username,
            password = password
        )
    }

    /**
     * Sends the same client header as loginUser but no username or password, so the token it gets
     * is not tied to a user.
     */
    suspend fun getRegistrationToken(): Response<LoginResponse> {
        val baseAuth = "CLIENT_ID:CLIENT_SECRET"
        val credentials = makeAuthorizationValue(baseAuth)
        return identityApi.getAppToken(
            authorization = "Basic $credentials"
        )
    }

    suspend fun forgetPassword(request: ResetPasswordRequest): ForgetPasswordModel<ForgetPasswordEntity> {
        // coroutineScope keeps the caller's dispatcher and only groups the call and the mapping,
        // so a failure in either one propagates to the caller.
        return coroutineScope {
            val response = loginApi.resetPassword(request = request)
            mapper.mapForgetPassword(response = response)
        }
    }

    /**
     * The registration result reuses the ForgetPasswordEntity payload type, filled in by
     * mapRegistration.
     */
    suspend fun registration(request: AccountRequest): RegistrationModel<ForgetPasswordEntity> {
        return coroutineScope {
            val response = loginApi.registerUser(request = request)
            mapper.mapRegistration(response = response)
        }
    }


}
