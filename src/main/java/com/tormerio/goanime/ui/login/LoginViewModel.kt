/*
 * Holds the login screen's state and turns user intents into state changes or one-off actions.
 * Typed email and password are copied into private fields and into the StateFlow. A login press
 * sets the loading flag, calls the repository, and then stores either a navigation pair or an
 * error message. Dialog and navigation requests go through a SharedFlow with no replay, so only
 * collectors active at emission receive them. On creation it also fetches a registration token and
 * saves it through SessionManager.
 */
package com.tormerio.goanime.ui.login

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.data.repository.LoginRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _loginState = MutableStateFlow(LoginState())
    val loginState = _loginState.asStateFlow()

    private val _loginActions = MutableSharedFlow<LoginAction>()
    val loginActions = _loginActions.asSharedFlow()

    private val _registrationToken = MutableStateFlow<String?>(null)
    val registrationToken = _registrationToken.asStateFlow()

    /**
     * loginUser sends these fields, not the copies in loginState, so each change intent must
     * update both.
     */
    private var email = ""
    private var password = ""

    init {
        fetchRegistrationToken()
    }

    fun onIntentReceived(intent: LoginIntent) {
        when (intent) {
            is LoginIntent.EmailChanged -> {
                email = intent.email
                // Resetting errorMessage on each edit hides a previous login failure as soon as
                // the user types again.
                _loginState.value =
                    _loginState.value.copy(email = intent.email, errorMessage = null)
            }

            is LoginIntent.PasswordChanged -> {
                password = intent.password
                _loginState.value =
                    _loginState.value.copy(password = intent.password, errorMessage = null)
            }

            is LoginIntent.ForgotPassword -> viewModelScope.launch {
                // With no active collector, emit returns at once and the action is lost rather
                // than queued.
                _loginActions.emit(LoginAction.ShowForgotPasswordDialog)
            }

            is LoginIntent.RegistrationPress -> viewModelScope.launch {
                _loginActions.emit(LoginAction.NavigateToRegistration)
            }

            is LoginIntent.LoginPress -> loginUser()
        }
    }

    private fun fetchRegistrationToken() {
        // The token is stored only on a successful response; a failed response or request stores
        // nothing and is not retried during this ViewModel's life.
        viewModelScope.launch {
            try {
                val response = loginRepository.getRegistrationToken()
                if (response.isSuccessful) {
                    // With tokenType "Bearer" and token "abc", this gives "Bearer abc", the same
                    // format loginUser builds for the login token.
                    val tokenWithType = "${response.body()?.tokenType} ${response.body()?.token}"
                    SessionManager.saveRegistrationToken(context, tokenWithType)
                    Log.e("SessionManager", "getRegistrationToken: token saved")
                }
            } catch (e: Exception) {
                // Offline or unreachable: nothing is stored, as for a failed response.
            }
        }
    }

    private fun loginUser() {
        // Set synchronously, before the coroutine starts, so the loading state appears before the
        // network call begins.
        _loginState.value = _loginState.value.copy(isLoading = true)

        viewModelScope.launch {
            try {
                val response = loginRepository.loginUser(email, password)
                if (response.isSuccessful) {
                    // The pair's first value triggers navigation, and its second carries the
                    // "tokenType token" string for the home screen.
                    _loginState.value = _loginState.value.copy(
                        isLoading = false,
                        navigateToHomeScreen = Pair(
                            true,
                            "${response.body()?.tokenType} ${response.body()?.token}",
                        ),
                        errorMessage = null
                    )
                } else {
                    // Extract error message from errorBody if available
                    val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                    // The raw error body text is shown as the message, and "Unknown error" is used
                    // only when there is no body.
                    _loginState.value = _loginState.value.copy(
                        isLoading = false,
                        errorMessage = errorMsg
                    )
                }
            } catch (e: Exception) {
                // Network or parsing failures reuse the same error path, using the exception
                // message when one exists.
                _loginState.value = _loginState.value.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "Unknown error"
                )
            }
        }
    }
}
