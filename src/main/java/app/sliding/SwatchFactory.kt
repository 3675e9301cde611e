/*
 * Turns a ColorItem into a Swatch and holds the list of color mode names.
 */
package app.sliding

import app.catalog.Labels
import com.welnomex.mobile.feature.calculations.data.ColorItem

object SwatchFactory {
    /**
     * A blank code or side is dropped; isFurniture holds only when priceTier is exactly
     * "FURNITURE", and isOutOfPalette is passed through unchanged.
     */
    fun create(item: ColorItem, isOutOfPalette: Boolean): Swatch = Swatch(
        color = item,
        title = item.name,
        // Code and the side label (lower-cased), joined; null when both are missing.
        subtitle = listOfNotNull(
            item.code?.takeIf { it.isNotBlank() },
            item.side?.takeIf { it.isNotBlank() }?.let { (Labels.glazingSides[it] ?: it).lowercase() },
        ).joinToString(" · ").takeIf { it.isNotBlank() },
        isFurniture = item.priceTier == "FURNITURE",
        isOutOfPalette = isOutOfPalette,
    )

    /**
     * Four color mode names, in this order.
     */
    val colorModes = listOf("WHITE", "COLORED", "FURNITURE", "COMBINED")
}
