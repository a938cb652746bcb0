/*
 * Keeps the forgot-password sheet's state in a StateFlow and changes it only through handleIntent.
 * Each email edit is checked for emptiness. Submit checks the stored email again, then calls the
 * repository in viewModelScope and maps each result variant to a state field. Dismiss clears only
 * the sent flag.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.R
import com.tormerio.goanime.data.repository.LoginRepository
import com.tormerio.goanime.data.response.ResetPasswordRequest
import com.tormerio.goanime.domain.model.ForgetPasswordModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val repository: LoginRepository,
    @ApplicationContext val context : Context
) : ViewModel() {
    /**
     * Only this class writes to this flow; observers get the read-only state view below.
     */
    private val _state = MutableStateFlow(ForgotPasswordState())
    val state: StateFlow<ForgotPasswordState> = _state
    fun handleIntent(intent: ForgotPasswordIntent) {
        when (intent) {

            is ForgotPasswordIntent.EmailEnteredIntent -> {
                // An empty string sets the required message; any other text, even spaces, clears
                // emailError.
                _state.update {
                    it.copy(
                        email = intent.email,
                        emailError = if (intent.email.isEmpty()) context.getString(R.string.email_is_required)
                        else null
                    )
                }
            }

            is ForgotPasswordIntent.SubmitForgotPasswordIntent ->{
                when{
                    // With an empty email, only the error is set and no request is sent.
                    _state.value.email.isEmpty()-> _state.update { it.copy(emailError = context.getString(R.string.email_is_required)) }
                    else ->{
                        submitForgotPassword(_state.value.email)
                    }
                }
            }

            is ForgotPasswordIntent.DismissBottomSheetIntent -> closeDialog()
        }
    }
    private fun submitForgotPassword(email: String) {
        // Set synchronously, before the coroutine starts, so observers see loading at once.
        _state.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            // Success sets isEmailSent. ApiError puts the first server message under the email
            // field, or null if the list is empty. Failure sets errorMessage.
            when(val response = repository.forgetPassword(ResetPasswordRequest(email))) {
                is ForgetPasswordModel.Success ->{
                    _state.update { it.copy(isEmailSent = true)}
                }
                is ForgetPasswordModel.ApiError ->{
                    _state.update { it.copy(emailError = response.apiErrorList.firstOrNull()?.message) }
                }
                is ForgetPasswordModel.Failure ->{
                    _state.update { it.copy(errorMessage = response.errorText) }
                }
            }
        }
    }

    private fun closeDialog(){
        viewModelScope.launch {
            // Only isEmailSent is reset; the entered email and any error text stay in state.
            _state.update { it.copy(isEmailSent = false) }
        }
    }
}
