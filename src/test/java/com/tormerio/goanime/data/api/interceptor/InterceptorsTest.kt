/*
 * Runs AuthInterceptor and AnimeInterceptor inside a real OkHttp client and inspects the request
 * each hands on. sentThrough adds a recording interceptor after the one under test; it answers 200
 * itself, so no network is used. The tests save tokens and the language through SessionManager and
 * SharedPref on the Robolectric application context, then check the Authorization, ClientId and
 * Accept-Language headers.
 */
package com.tormerio.goanime.data.api.interceptor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The request as it leaves the interceptor. */
    private fun sentThrough(interceptor: Interceptor): Request {
        var sent: Request? = null
        // Interceptors run in the order they are added, so the recorder sees the request after the
        // tested interceptor has changed it. Because the recorder returns a response, the chain
        // ends before any connection is made.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }).build()
        client.newCall(Request.Builder().url("http://backend.test/api/account").build()).execute().close()
        // sent is set inside the chain while execute runs, so it is non-null by the time execute
        // returns.
        return sent!!
    }

    @Test
    fun authInterceptorSendsTheAppTokenOnlyWhenOneIsSaved() {
        assertNull(sentThrough(AuthInterceptor(context)).header("Authorization"))
        SessionManager.saveRegistrationToken(context, "Bearer app")
        SessionManager.saveAuthToken(context, "Bearer user")
        val request = sentThrough(AuthInterceptor(context))
        // With both tokens saved, AuthInterceptor is expected to send the registration token, not
        // the user token.
        assertEquals("Bearer app", request.header("Authorization"))
        assertEquals("goanimemobileuser", request.header("ClientId"))
    }

    @Test
    fun animeInterceptorSendsTheUserTokenAndLanguage() {
        SessionManager.saveRegistrationToken(context, "Bearer app")
        val anonymous = sentThrough(AnimeInterceptor(context))
        // With only the registration token saved, AnimeInterceptor adds neither Authorization nor
        // Accept-Language.
        assertNull(anonymous.header("Authorization"))
        assertNull(anonymous.header("Accept-Language"))
        SessionManager.saveAuthToken(context, "Bearer user")
        // Once a user token exists and no language preference is saved, the language header falls
        // back to en.
        assertEquals("en", sentThrough(AnimeInterceptor(context)).header("Accept-Language"))
        SharedPref.saveLanguagePreference(context, "nl")
        val request = sentThrough(AnimeInterceptor(context))
        assertEquals("Bearer user", request.header("Authorization"))
        assertEquals("goanimemobileuser", request.header("ClientId"))
        assertEquals("nl", request.header("Accept-Language"))
    }
}
