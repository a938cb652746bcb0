/*
 * Drives RegistrationViewModel through its intents against a LoginRepository whose LoginApi
 * refuses every registration with a 400 list of error codes. It then checks where each code's
 * message lands in RegistrationState. The identity calls and the password reset throw if they are
 * called. The server's own texts read "server text N" while the expected texts are the app's Dutch
 * ones, so the view model is expected to pick its message by code.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tormerio.goanime.data.api.IdentityApi
import com.tormerio.goanime.data.api.LoginApi
import com.tormerio.goanime.data.mapper.ForgetPasswordMapper
import com.tormerio.goanime.data.repository.LoginRepository
import com.tormerio.goanime.data.response.AccountRequest
import com.tormerio.goanime.data.response.LoginResponse
import com.tormerio.goanime.data.response.ResetPasswordRequest
import com.tormerio.goanime.data.response.ResetPasswordResponse
import com.tormerio.goanime.data.response.UserResponse
import com.tormerio.goanime.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The state after a submit that the server refuses with these codes. */
    private fun stateAfterErrors(vararg codes: Int): RegistrationState {
        val loginApi = object : LoginApi {
            override suspend fun registerUser(request: AccountRequest): NetworkResponse<UserResponse, List<ResetPasswordResponse>> =
                NetworkResponse.ApiError(codes.map { ResetPasswordResponse("server text $it", it) }, 400)

            override suspend fun resetPassword(request: ResetPasswordRequest) = error("not called")
        }
        val identityApi = object : IdentityApi {
            override suspend fun getAppToken(authorization: String, grantType: String, scope: String): Response<LoginResponse> = error("not called")
            override suspend fun getUserToken(
                authHeader: String, grantType: String, scope: String, cacheControl: String, username: String, password: String
            ): Response<LoginResponse> = error("not called")
        }
        val viewModel = RegistrationViewModel(LoginRepository(identityApi, loginApi, Dispatchers.Unconfined, ForgetPasswordMapper(), context), context)
        viewModel.onIntentReceived(RegistrationIntent.FirstNameChanged("Vera"))
        viewModel.onIntentReceived(RegistrationIntent.EmailChanged("vera@goanime.test"))
        viewModel.onIntentReceived(RegistrationIntent.PasswordChanged("pw"))
        viewModel.onIntentReceived(RegistrationIntent.ConfirmPasswordChanged("pw"))
        viewModel.onIntentReceived(RegistrationIntent.SubmitRegistration)
        // idle runs any work the submit posted to the main looper, so the state read next already
        // holds the outcome.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.registrationState.value
    }

    @Test
    fun eachCodeLandsOnItsField() {
        val all = stateAfterErrors(2002, 2005, 2007, 2008, 2009, 2010)
        assertEquals("Ongeldige taal", all.generalError)
        // The field keeps the typed value next to the server's error, even though the error says
        // the e-mail is mandatory.
        assertEquals(FieldState("vera@goanime.test", "E-mailadres is verplicht"), all.email)
        assertEquals(FieldState("Vera", "Voornaam is verplicht"), all.firstName)
        assertEquals("Achternaam is verplicht", all.lastName.error)
        // 2009 alone gives the mandatory-password text, as checked below. So when 2009 and 2010
        // are sent together, the expected short-password text must come from 2010, which prevails.
        assertEquals("Wachtwoord is te kort", all.password.error)
        assertEquals(false, all.isLoading)

        val email = stateAfterErrors(2001, 2006)
        // With 2001 and 2006 the general error matches the one from the first set, and no password
        // error is expected because no password code was sent.
        assertEquals("Ongeldige taal", email.generalError)
        assertEquals("Ongeldig e-mailadres", email.email.error)
        assertNull(email.password.error)
        assertEquals("Dit e-mailadres is al in gebruik", stateAfterErrors(2003).email.error)
        assertEquals(FieldState("pw", "Wachtwoord is verplicht"), stateAfterErrors(2009).password)
    }
}
