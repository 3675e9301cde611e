package app.catalog

import com.welnomex.mobile.feature.catalog.data.MaterialListItem

/**
 * Price derivation for a [MaterialListItem] per price tier.
 */
object MaterialPricing {

    /** The price tiers. */
    val tiers: List<String> = listOf(
        "WHITE",
        "COLORED",
        "FURNITURE",
    )

    /** Whether the material has a stick length and is priced by the meter. */
    fun isMeteredUnit(item: MaterialListItem): Boolean =
        item.stickLengthMm != null && item.unitOfMeasure == "M"

    /**
     * The price of [meters] (a length in millimetres) of the material at [tier]:
     * the tier price applies per (per-units count × 1000) of length, a missing
     * per-units count counting as 1, and the result is rounded up. Null when the
     * tier has no price.
     */
    fun billableUnits(item: MaterialListItem, tier: String, meters: Int): Long? {
        val kopecks = priceFor(item, tier) ?: return null
        val perUnits = item.pricePerUnitsByTier[tier] ?: 1
        val divisor = perUnits * 1000L
        // Division rounded up: 1250 mm at 333 kopecks per 1000 mm gives (416250 + 999) / 1000 =
        // 417.
        return (meters * kopecks + divisor - 1L) / divisor
    }

    /** The formatted price for [tier], or an empty string when there is none. */
    fun priceText(item: MaterialListItem, tier: String, decimal: Int): String {
        val meters = item.stickLengthMm
        // The null check repeats the one in isMeteredUnit so that meters is smart-cast to Int
        // here.
        val derived = if (isMeteredUnit(item) && meters != null) {
            billableUnits(item, tier, meters)
        } else {
            // Materials not metered show the tier price unchanged.
            priceFor(item, tier)
        }
        return derived?.let { formatPrice(it, decimal) }.orEmpty()
    }

    /**
     * Null when the tier has no entry.
     */
    fun priceFor(item: MaterialListItem, tier: String): Long? =
        item.pricesByTier[tier]
}
