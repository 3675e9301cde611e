package app.ui3

import androidx.compose.ui.graphics.Color

/** A colour choice's look (swatches and the absence of one). */
interface SwatchKind : Picture

/**
 * Two swatches with equal fill, woodgrain and oneSided compare equal.
 */
data class Swatch(val fill: Color?, val woodgrain: Boolean, val oneSided: Boolean) : SwatchKind
