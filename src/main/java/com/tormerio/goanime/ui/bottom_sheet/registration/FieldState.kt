/*
 * Pairs one input's text with its error message, where null means valid.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration

data class FieldState(
    val value: String = "",
    val error: String? = null
)
