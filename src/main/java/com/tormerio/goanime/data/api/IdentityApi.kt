/*
 * Requests tokens from connect/token as form-encoded POSTs, either for the app with client
 * credentials or for a user with a username and password. Both calls take a caller-built
 * Authorization header and return a raw Response<LoginResponse> that callers must check.
 */
package com.tormerio.goanime.data.api

import com.tormerio.goanime.data.response.LoginResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface IdentityApi {
    @POST("connect/token")
    @FormUrlEncoded
    suspend fun getAppToken(
        @Header("Authorization")
        authorization: String,
        @Field("grant_type")
        grantType: String = "client_credentials",
        @Field("scope")
        scope: String = "sbapi"
    ): Response<LoginResponse>


    /**
     * Cache-Control goes out as a form field rather than an HTTP header, and the scope adds
     * offline_access to sbapi.
     */
    @POST("connect/token")
    @FormUrlEncoded
    suspend fun getUserToken(
        @Header("Authorization")
        authHeader: String,
        @Field("grant_type")
        grantType: String = "password",
        @Field("scope")
        scope: String = "sbapi offline_access",
        @Field("Cache-Control")
        cacheControl: String = "no-cache",
        @Field("username")
        username: String,
        @Field("password")
        password: String,
    ): Response<LoginResponse>

}
