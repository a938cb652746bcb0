/*
 * Error payload holding a Message string and a numeric Code.
 */
package com.tormerio.goanime.data.api

data class ErrorResponse(
    val Message: String,
    val Code: Int
)
