/*
 * Routes the user through language choice before login. With no saved language preference, or a
 * blank one, the language picker is shown, and a choice updates the locale and then navigates to
 * the login route. Otherwise the login screen is shown directly.
 */
package com.tormerio.goanime.ui

import android.app.LocaleManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.common.updateLocaleAndNavigate
import com.tormerio.goanime.ui.login.LoginScreenState
import com.tormerio.goanime.ui.navigation.ScreenRoutes
import com.tormerio.goanime.ui.select_language.SelectLanguageScreen

@Composable
fun LoginOrLanguageScreen(
    navController: NavController
) {
    val context = LocalContext.current
    val languageCode = SharedPref.loadLanguagePreference(context)

    val localeManager = context.getSystemService(LocaleManager::class.java)
    if (languageCode.isNullOrBlank() ) {
        // The callback is keyed on context and navController, so the same lambda is reused across
        // recompositions until either of them changes.
        val onLocaleChanged = remember(context, navController) {
            { selectedLanguage: String ->
                updateLocaleAndNavigate(context, selectedLanguage)
                navController.navigate(ScreenRoutes.Login)
            }
        }
        SelectLanguageScreen(
            onLanguageSelected = onLocaleChanged
        )
    } else {
        LoginScreenState(navController = navController)
    }
}
