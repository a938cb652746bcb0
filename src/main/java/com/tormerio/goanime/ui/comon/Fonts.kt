package com.tormerio.goanime.ui.comon

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.tormerio.goanime.R

/** Display face of titles and headers. */
val bebasFont = FontFamily(Font(R.font.bebasneue_regular))

/** Body face; SemiBold picks the heavier file. */
val montserrat = FontFamily(
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_semibold, FontWeight.SemiBold)
)
