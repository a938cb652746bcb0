/*
 * Chooses the app's opening screen from a stored auth token and language preference, then
 * navigates there once from a composition effect. A non-blank token always wins. Otherwise, a
 * missing language leads to the combined login-and-language screen, and a saved language leads to
 * plain login.
 */
package com.tormerio.goanime.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref

@Composable
fun AppEntryPoint(navController: NavController) {
    val context = LocalContext.current
    val authToken = SessionManager.getAuthToken(context)
    val language = SharedPref.loadLanguagePreference(context)

    // Pick the first screen from the saved session and language, clearing the back stack
    when {
        authToken.isNullOrBlank().not() -> {
            // Keyed on Unit, the effect runs navigate once when it enters composition; calling
            // navigate directly in the body would repeat it on every recomposition.
            LaunchedEffect(Unit) {
                navController.navigate(ScreenRoutes.Home) {
                    // With inclusive = true, the start destination itself is popped too, so no
                    // entry screen stays under the new one on the back stack.
                    popUpTo(navController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                }
            }
        }
        // Reached only when the token is null or blank. For example, a token of "" and a null
        // language select LoginAndLanguage.
        language.isNullOrBlank() -> {
            LaunchedEffect(Unit) {
                navController.navigate(ScreenRoutes.LoginAndLanguage) {
                    popUpTo(navController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                }
            }
        }
        else -> {
            LaunchedEffect(Unit) {
                navController.navigate(ScreenRoutes.Login) {
                    popUpTo(navController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                }
            }
        }
    }
}
