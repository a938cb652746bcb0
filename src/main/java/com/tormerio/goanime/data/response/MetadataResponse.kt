/*
 * Carries genres as one nullable string rather than a parsed list.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class MetadataResponse(
    @SerializedName("Genres")
    val genres : String?)
