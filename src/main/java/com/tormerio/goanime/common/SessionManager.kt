package com.tormerio.goanime.common

import android.content.Context

/**
 * Keeps the two tokens: the app (registration) token that AuthInterceptor sends and the user
 * token that AnimeInterceptor sends, each stored as "<type> <token>".
 */
object SessionManager {
    private const val PREFERENCES = "session"
    private const val AUTH_TOKEN = "auth_token"
    private const val REGISTRATION_TOKEN = "registration_token"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun saveAuthToken(context: Context, token: String) =
        preferences(context).edit().putString(AUTH_TOKEN, token).apply()

    fun getAuthToken(context: Context): String? = preferences(context).getString(AUTH_TOKEN, null)

    fun saveRegistrationToken(context: Context, token: String) =
        preferences(context).edit().putString(REGISTRATION_TOKEN, token).apply()

    fun getRegistrationToken(context: Context): String? = preferences(context).getString(REGISTRATION_TOKEN, null)

    fun clearData(context: Context) = preferences(context).edit().clear().apply()
}
