/*
 * Runs a Retrofit interface through NetworkResponseAdapterFactory and Gson, over an OkHttp client
 * whose single interceptor answers every call itself, and checks which NetworkResponse each
 * outcome becomes. The success type is a map of strings and the error type a list of
 * ResetPasswordResponse, so a 2xx body and an error body are parsed into different shapes.
 */
package com.tormerio.goanime.network

import com.tormerio.goanime.data.response.ResetPasswordResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class NetworkResponseAdapterFactoryTest {
    private interface Api {
        @GET("call")
        suspend fun call(): NetworkResponse<Map<String, String>, List<ResetPasswordResponse>>
    }

    /** The API over a client whose every call gets the given answer, or throws it. */
    private fun api(code: Int = 200, body: String? = null, failure: IOException? = null): Api {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            failure?.let { throw it }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status")
                .body((body ?: "").toResponseBody("application/json".toMediaType())).build()
        }).build()
        return Retrofit.Builder().baseUrl("http://backend.test/").client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(Api::class.java)
    }

    @Test
    fun successfulAnswers() = runBlocking {
        assertEquals(NetworkResponse.Success(mapOf("Title" to "Sky Courier")), api(body = """{"Title":"Sky Courier"}""").call())
        // A 204 with an empty body is expected to give SuccessWithEmptyBody, not a Success.
        assertEquals(NetworkResponse.SuccessWithEmptyBody, api(code = 204).call())
    }

    @Test
    fun errorAnswers() = runBlocking {
        val apiError = api(code = 400, body = """[{"Message":"Email is mandatory","Code":2005}]""").call()
        assertEquals(NetworkResponse.ApiError(listOf(ResetPasswordResponse("Email is mandatory", 2005)), 400), apiError)
        val withoutBody = api(code = 401).call()
        // A 401 whose empty body cannot be parsed as the error list is expected to give
        // UnknownError rather than ApiError.
        assertTrue(withoutBody is NetworkResponse.UnknownError)
        val failure = IOException("connection refused")
        assertEquals(NetworkResponse.NetworkError(failure), api(failure = failure).call())
    }
}
