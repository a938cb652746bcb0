package com.tormerio.goanime.common

import android.content.Context

/**
 * The app's settings: the chosen language ("nl" or "en") and one string slot, which holds the
 * validTo date of the stored subscription unless another key is given.
 */
object SharedPref {
    private const val PREFERENCES = "settings"
    private const val LANGUAGE = "language"
    private const val SUBSCRIPTION_VALID_TO = "subscription_valid_to"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun saveLanguagePreference(context: Context, language: String) =
        preferences(context).edit().putString(LANGUAGE, language).apply()

    fun loadLanguagePreference(context: Context): String? = preferences(context).getString(LANGUAGE, null)

    fun saveStringPreference(context: Context, key: String = SUBSCRIPTION_VALID_TO, value: String) =
        preferences(context).edit().putString(key, value).apply()

    fun loadStringPreference(context: Context, key: String = SUBSCRIPTION_VALID_TO): String? =
        preferences(context).getString(key, null)

    fun clearData(context: Context) = preferences(context).edit().clear().apply()
}
