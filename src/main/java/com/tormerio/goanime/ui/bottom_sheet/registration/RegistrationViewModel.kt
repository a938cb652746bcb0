/*
 * Runs the registration bottom sheet as one StateFlow of RegistrationState that the UI reads,
 * while it sends RegistrationIntent values to onIntentReceived. Text intents replace a single
 * field. SubmitRegistration checks that the two passwords match, marks the form as loading and
 * calls the repository on viewModelScope. The RegistrationModel it gets back sets the next state:
 * success sets the success flag, failure sets a general error, and API error codes become messages
 * on single fields or a general message. Each update assigns a whole copied state, so observers
 * get a new object every time.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormerio.goanime.R
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.data.repository.LoginRepository
import com.tormerio.goanime.data.response.AccountRequest
import com.tormerio.goanime.data.response.ResetPasswordResponse
import com.tormerio.goanime.domain.model.RegistrationModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val registrationRepository: LoginRepository,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * Private mutable holder. Only this class writes it, and each write assigns a copied
     * RegistrationState.
     */
    private val _registrationState = MutableStateFlow(RegistrationState())
    val registrationState: StateFlow<RegistrationState> = _registrationState.asStateFlow()

    /**
     * Handles each intent at once, except SubmitRegistration, whose network call goes on in a
     * coroutine.
     */
    fun onIntentReceived(intent: RegistrationIntent) {

        when (intent) {
            is RegistrationIntent.FirstNameChanged -> {
                // Builds a fresh FieldState from the typed text alone, so an error set on this
                // field earlier is not copied across. The four branches below work the same way.
                _registrationState.value = _registrationState.value.copy(
                    firstName = FieldState(intent.firstName)
                )
            }

            is RegistrationIntent.LastNameChanged -> {
                _registrationState.value =
                    _registrationState.value.copy(
                        lastName = FieldState(
                            intent.lastName
                        )
                    )
            }

            is RegistrationIntent.EmailChanged -> {
                _registrationState.value = _registrationState.value.copy(
                    email = FieldState(intent.email)
                )
            }

            is RegistrationIntent.PasswordChanged -> {
                _registrationState.value = _registrationState.value.copy(
                    password = FieldState(intent.password)
                )
            }

            is RegistrationIntent.ConfirmPasswordChanged -> {
                _registrationState.value = _registrationState.value.copy(
                    confirmPassword = FieldState(intent.confirmPassword)
                )
            }

            is RegistrationIntent.CloseDialog -> {
                closeDialog()
            }

            is RegistrationIntent.SubmitRegistration -> {
                registerUser()
            }

        }
    }

    private fun registerUser() {
        // Snapshot taken at submit time. The request body and the Failure and Success states are
        // all built from it.
        val state = _registrationState.value

        // Plain string comparison, and no request is sent on a mismatch. For example, "abc1"
        // against "abc2" puts the mismatch message on confirmPassword and returns with isLoading
        // still false.
        if (state.password.value != state.confirmPassword.value) {
            _registrationState.value = state.copy(
                confirmPassword = FieldState(
                    value = state.confirmPassword.value,
                    error = context.getString(R.string.passwords_do_not_match)
                )
            )
            return
        }
        // Loading is raised only after validation passes, so a mismatch never leaves isLoading
        // true.
        _registrationState.value = state.copy(isLoading = true)

        // The request language comes from stored preferences, not from state.language. A null
        // result becomes the text "null" through toString below.
        val language: String? = SharedPref.loadLanguagePreference(context)

        viewModelScope.launch {
            // clientId, middleName, pinCode and newsletter are fixed here. Only the names, email
            // and password come from the form.
            val model = registrationRepository.registration(
                AccountRequest(
                    clientId = 0,
                    language = language.toString(),
                    email = state.email.value,
                    password = state.password.value,
                    firstName = state.firstName.value,
                    middleName = "",
                    lastname = state.lastName.value,
                    pinCode = "1111",
                    newsletter = true
                )
            )
            // Each of the three RegistrationModel cases ends with isLoading set to false.
            when (model) {
                is RegistrationModel.ApiError -> {
                    handleApiErrors(model.apiErrorList)
                }

                is RegistrationModel.Failure -> {
                    // Copies the snapshot taken before loading, so edits made while the request
                    // ran are replaced by the submitted values. The message is fixed text, not a
                    // string resource.
                    _registrationState.value =
                        state.copy(isLoading = false, generalError = "Failed")
                }

                is RegistrationModel.Success -> {
                    // Only this branch sets isRegistrationSuccessful, and closeDialog resets it to
                    // false.
                    _registrationState.value = state.copy(
                        isLoading = false,
                        generalError = null,
                        isRegistrationSuccessful = true
                    )
                }
            }
        }
    }

    /**
     * Empties the names, passwords, flags and language. Email is not listed, so it keeps its
     * current FieldState.
     */
    private fun closeDialog() {
        _registrationState.value = _registrationState.value.copy(
            firstName = FieldState(),
            lastName = FieldState(),
            password = FieldState(),
            confirmPassword = FieldState(),
            isLoading = false,
            generalError = null,
            language = "",
            isRegistrationSuccessful = false
        )
    }

    /**
     * Maps server error codes onto the form in two passes. First every field loses its error but
     * keeps its text, then each listed code sets one message.
     */
    private fun handleApiErrors(errorList: List<ResetPasswordResponse>) {
        // Starts from the current value, so isLoading stays true until the final assignment and
        // the UI sees one combined update.
        var state = _registrationState.value.copy(
            firstName = FieldState(value = _registrationState.value.firstName.value),
            lastName = FieldState(value = _registrationState.value.lastName.value),
            email = FieldState(value = _registrationState.value.email.value),
            password = FieldState(value = _registrationState.value.password.value),
            confirmPassword = FieldState(value = _registrationState.value.confirmPassword.value),
            generalError = null
        )

        // Codes apply in list order, so when two codes hit one field the last one wins: [2009,
        // 2010] ends with the password-length error. Unlisted codes are ignored, and an empty list
        // only clears the errors.
        for (error in errorList)
            when (error.code) {

                // Codes 2001 and 2002 both give the same general language message.
                2001 -> {
                    state = state.copy(generalError = context.getString(R.string.error_language_invalid))
                }

                2002 -> {
                    state = state.copy(generalError = context.getString(R.string.error_language_invalid))
                }

                2003 -> {
                    state = state.copy(email = FieldState(
                        value = _registrationState.value.email.value,
                        error = context.getString(R.string.error_email_already_used)
                    ))
                }

                2005 -> {
                    state = state.copy(email = FieldState(
                        value = _registrationState.value.email.value,
                        error = context.getString(R.string.error_email_mandatory)
                    ))
                }

                2006 -> {
                    state = state.copy(
                        email = FieldState(
                            value = _registrationState.value.email.value,
                            error = context.getString(R.string.error_email_invalid)
                        )
                    )
                }

                2007 -> {
                    state = state.copy(
                        firstName = FieldState(
                            value = _registrationState.value.firstName.value,
                            error = context.getString(R.string.error_first_name_mandatory)
                        )
                    )

                }

                2008 -> {
                    state = state.copy(
                        lastName = FieldState(
                            value = _registrationState.value.lastName.value,
                            error = context.getString(R.string.error_last_name_mandatory)
                        )
                    )
                }

                2009 -> {
                    state = state.copy(
                        password = FieldState(
                            value = _registrationState.value.password.value,
                            error = context.getString(R.string.error_password_mandatory)
                        )
                    )
                }

                2010 -> {
                    state = state.copy(
                        password = FieldState(
                            value = _registrationState.value.password.value,
                            error = context.getString(R.string.error_password_length)
                        )
                    )
                }
            }
        // Example: codes [2003, 2010] publish an email-already-used error, a password-length
        // error, no general error and isLoading false, with isRegistrationSuccessful unchanged.
        _registrationState.value = state.copy(
            isLoading = false
        )
    }
}
