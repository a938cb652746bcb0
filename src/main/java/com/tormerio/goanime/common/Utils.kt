package com.tormerio.goanime.common

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.Base64
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.time.LocalDate
import java.util.Locale

/** The content API's language id: 65 for English, 60 for Dutch and anything else. */
fun getLanguageId(language: String): Int = if (language == "en") 65 else 60

/** A device whose shorter side is at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

@JvmName("isTabletOf")
fun isTablet(context: Context): Boolean = context.isTablet()

/**
 * Saves the chosen language and makes it the app's locale; the caller navigates on.
 */
fun updateLocaleAndNavigate(context: Context, language: String) {
    SharedPref.saveLanguagePreference(context, language)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(language)
    }
    val locale = Locale.forLanguageTag(language)
    Locale.setDefault(locale)
    listOf(context, context.applicationContext).forEach {
        val configuration = Configuration(it.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        it.resources.updateConfiguration(configuration, it.resources.displayMetrics)
    }
}

/** True while the given validTo date (ISO, e.g. "2026-12-31T00:00:00") is today or later. */
fun String.isSubscriptionValid(): Boolean =
    try {
        !LocalDate.parse(take(10)).isBefore(LocalDate.now())
    } catch (e: Exception) {
        false
    }

@JvmName("isSubscriptionValidOf")
fun isSubscriptionValid(validTo: String): Boolean = validTo.isSubscriptionValid()

/** The first four-digit year in a date such as "2023-01-15", or "" when it has none. */
fun String.extractYear(): String = Regex("\\d{4}").find(this)?.value ?: ""

@JvmName("extractYearOf")
fun extractYear(date: String): String = date.extractYear()

/** "Action Adventure" gives "Action". */
fun String.getFirstWord(): String = trim().substringBefore(" ")

/** Base64 of "id:secret" for a Basic authorization header. */
fun makeAuthorizationValue(value: String): String =
    Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

fun hideSystemUi(context: Context, activity: Activity) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun showSystemUi(context: Context, activity: Activity) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        .show(WindowInsetsCompat.Type.systemBars())
}
