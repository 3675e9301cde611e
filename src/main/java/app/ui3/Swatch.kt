package app.ui3

import androidx.compose.ui.graphics.Color

/**
 * Two swatches with equal fill, woodgrain and oneSided compare equal.
 */
data class Swatch(val fill: Color?, val woodgrain: Boolean, val oneSided: Boolean) : SwatchKind
