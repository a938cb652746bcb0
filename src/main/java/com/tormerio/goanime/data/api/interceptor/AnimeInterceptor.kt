/*
 * OkHttp interceptor that, when SessionManager holds a user auth token, rebuilds each request with
 * that token as Authorization plus a fixed ClientId and the saved language. A null or empty token
 * lets the request through unchanged.
 */
package com.tormerio.goanime.data.api.interceptor

import android.content.Context
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref
import okhttp3.Interceptor
import okhttp3.Response

class AnimeInterceptor(val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val userToken = SessionManager.getAuthToken(context)
        val language = SharedPref.loadLanguagePreference(context)
        if (!userToken.isNullOrEmpty()){
            request = request.newBuilder()
                .header("Authorization", userToken)
                .header("ClientId", "goanimemobileuser")
                .header("Accept-Language", language ?: "en")
                .build()

        }
        return chain.proceed(request)
    }
}
