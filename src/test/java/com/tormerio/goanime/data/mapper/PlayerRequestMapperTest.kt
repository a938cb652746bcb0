/*
 * Checks PlayerRequestMapper.mapPlayerRequest. A success maps each null field to an empty string,
 * an empty list or 0, and any other NetworkResponse becomes a Failure with code 1.
 */
package com.tormerio.goanime.data.mapper

import com.tormerio.goanime.data.response.PlayRequestResponse
import com.tormerio.goanime.data.response.VastResponse
import com.tormerio.goanime.domain.model.PlayerRequestEntity
import com.tormerio.goanime.domain.model.PlayerResult
import com.tormerio.goanime.domain.model.VastEntity
import com.tormerio.goanime.network.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerRequestMapperTest {
    private val mapper = PlayerRequestMapper()

    @Test
    fun missingFieldsGetDefaultsAndTokensStayNull() = runBlocking {
        // The fifth and sixth values stay null in the expected entity while the other null strings
        // become empty, so those two are mapped without a default.
        val response = PlayRequestResponse(
            null, null, "stream", null, null, null, "playready", null, null, null, null, null, "request-1",
            listOf(VastResponse(null, null, null, 600)), null, null
        )
        assertEquals(
            PlayerResult.Success<PlayerRequestEntity>(
                PlayerRequestEntity("", "", "stream", "", null, null, "playready", "", "", "", "", emptyList(), "request-1",
                    listOf(VastEntity(0, "", "", 600L)), 0, 0)
            ),
            mapper.mapPlayerRequest(NetworkResponse.Success(response))
        )
    }

    @Test
    fun anyOtherAnswerFailsWithCodeOne() = runBlocking {
        val refused = NetworkResponse.ApiError(mapOf("Code" to 403), 403)
        // The failure text is the toString of the whole NetworkResponse, not of its body. The code
        // is 1, not the HTTP 403.
        assertEquals(PlayerResult.Failure<PlayerRequestEntity>(refused.toString(), 1), mapper.mapPlayerRequest(refused))
    }
}
