/*
 * Adds the registration token from SessionManager as the Authorization header plus a fixed
 * ClientId; unlike AnimeInterceptor it sets no Accept-Language. A null or empty token leaves the
 * request unchanged.
 */
package com.tormerio.goanime.data.api.interceptor

import android.content.Context
import android.util.Log
import com.tormerio.goanime.common.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val authToken = SessionManager.getRegistrationToken(context)
        // Logs only whether a token exists, not its value.
        Log.e("SessionManager", "intercept: token present=${!authToken.isNullOrEmpty()}")
        if (!authToken.isNullOrEmpty()){
            request = request.newBuilder()
                .header("Authorization", authToken)
                .header("ClientId", "goanimemobileuser")
                .build()
        }
        return chain.proceed(request)
    }
}
