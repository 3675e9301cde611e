/*
 * Wraps one ColorItem as a CatalogItem whose text reads Color(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.calculations.data.ColorItem

/** A color. */
data class ColorRow(val item: ColorItem) : CatalogItem {
    override fun toString(): String = "Color(item=$item)"
}
