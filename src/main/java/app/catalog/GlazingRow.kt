/*
 * Wraps one GlazingItem as a CatalogItem whose text form reads Glazing(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.calculations.data.GlazingItem

/** A glazing unit. */
data class GlazingRow(val item: GlazingItem) : CatalogItem {
    override fun toString(): String = "Glazing(item=$item)"
}
