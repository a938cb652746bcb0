/*
 * Maps a genre and its movie count; Covers and GenreTranslation are typed Any?, so Gson builds
 * generic maps, lists or primitives from whatever JSON arrives there.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("ID")
    val id: Int?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("MovieCount")
    val movieCount: Int?,

    @SerializedName("Covers")
    val covers: Any?,

    @SerializedName("GenreTranslation")
    val genreTranslation: Any?
)
