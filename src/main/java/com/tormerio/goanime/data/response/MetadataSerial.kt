/*
 * Holds a series synopsis mapped by Gson, which is null when the key is absent.
 */
package com.tormerio.goanime.data.response

import com.google.gson.annotations.SerializedName

data class MetadataSerial(
    @SerializedName("Synopsis")
    val synopsis: String?)
