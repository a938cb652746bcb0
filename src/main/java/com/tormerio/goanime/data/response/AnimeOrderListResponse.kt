/*
 * Gson maps the "Movies" array to anime and the "TotalMovies" count to totalMovies.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class AnimeOrderListResponse(
    @SerializedName("Movies")
    val anime: List<AnimeResponse>,
    @SerializedName("TotalMovies")
    val totalMovies: Int
)
