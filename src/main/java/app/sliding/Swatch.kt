/*
 * Display data for one color swatch; the color itself may be absent.
 */
package app.sliding

import com.welnomex.mobile.feature.calculations.data.ColorItem

data class Swatch(
    val color: ColorItem?,
    val title: String,
    val subtitle: String?,
    val isFurniture: Boolean,
    val isOutOfPalette: Boolean,
)
