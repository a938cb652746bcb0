/*
 * Checks how ForgetPasswordMapper turns each NetworkResponse case into a ForgetPasswordModel for a
 * password reset and into a RegistrationModel for a sign-up. The server's error list passes
 * through unchanged in ApiError, and network or unknown failures become a Failure with code 0.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.ResetPasswordResponse
import com.tormerio.goanime.data.response.UserResponse
import com.tormerio.goanime.domain.model.ForgetPasswordEntity
import com.tormerio.goanime.domain.model.ForgetPasswordModel
import com.tormerio.goanime.domain.model.RegistrationModel
import com.tormerio.goanime.network.NetworkResponse
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ForgetPasswordMapperTest {
    private val mapper = ForgetPasswordMapper()
    private val errors = listOf(ResetPasswordResponse("No account with this e-mail address", 2004))

    @Test
    fun passwordResetBranches() {
        // A reset counts as sent whether or not the body is empty; both cases give one entity
        // holding the text 200.
        val sent = ForgetPasswordModel.Success<ForgetPasswordEntity>(listOf(ForgetPasswordEntity("200")))
        assertEquals(sent, mapper.mapForgetPassword(NetworkResponse.Success(Unit)))
        assertEquals(sent, mapper.mapForgetPassword(NetworkResponse.SuccessWithEmptyBody))
        assertEquals(ForgetPasswordModel.ApiError<ForgetPasswordEntity>(errors), mapper.mapForgetPassword(NetworkResponse.ApiError(errors, 400)))
        // Unlike AnimeResponseMapper, this mapper uses the exception's toString as the failure
        // text, so the text starts with the class name.
        assertEquals(ForgetPasswordModel.Failure<ForgetPasswordEntity>("java.io.IOException: offline", 0),
            mapper.mapForgetPassword(NetworkResponse.NetworkError(IOException("offline"))))
        assertEquals(ForgetPasswordModel.Failure<ForgetPasswordEntity>("java.lang.IllegalStateException: odd", 0),
            mapper.mapForgetPassword(NetworkResponse.UnknownError(IllegalStateException("odd"))))
    }

    @Test
    fun registrationBranches() {
        val user = UserResponse(5, 0, "nl", 1, "nina@goanime.test", "", false, "Nina", "", "Nieuw", "1111", true,
            "2026-12-17T00:00:00", "2026-12-17T00:00:00", "guid", true, null)
        // Only the e-mail and the last name of the mapped user are checked; the other UserResponse
        // values just fill the constructor.
        val success = mapper.mapRegistration(NetworkResponse.Success(user)) as RegistrationModel.Success
        assertEquals("nina@goanime.test", success.result.email)
        assertEquals("Nieuw", success.result.lastname)
        assertEquals(RegistrationModel.ApiError<ForgetPasswordEntity>(errors), mapper.mapRegistration(NetworkResponse.ApiError(errors, 400)))
        // A registration with an empty body is expected to fail, unlike a reset, where an empty
        // body means success.
        assertTrue(mapper.mapRegistration(NetworkResponse.SuccessWithEmptyBody) is RegistrationModel.Failure)
        assertEquals(RegistrationModel.Failure<ForgetPasswordEntity>("java.io.IOException: offline", 0),
            mapper.mapRegistration(NetworkResponse.NetworkError(IOException("offline"))))
    }
}
