package app.calculation2

import app.sliding.CuttingMode

/**
 * A single product-category tile in the category picker.
 *
 * @param key stable id of the category, also used to look up its availability.
 * @param label headline shown on the tile.
 * @param productType product type, or null for the arch tile.
 */
data class CategoryTile(
    val key: String,
    val label: String,
    val productType: CuttingMode?,
    val hint: String? = null,
    val isWide: Boolean = false
) {
    /**
     * The printed name is ProductCategoryTile rather than the class name, with all five properties
     * in constructor order.
     */
    override fun toString(): String =
        "ProductCategoryTile(key=$key, label=$label, productType=$productType, hint=$hint, isWide=$isWide)"
}
