/*
 * Pairs a subtitle language with its subtitle file URL, both non-null strings.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class SubtitleResponse(
    @SerializedName("Language") val language: String,
    @SerializedName("SubtitleUrl") val subtitleUrl: String
)
