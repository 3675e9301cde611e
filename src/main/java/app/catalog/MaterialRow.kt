/*
 * Wraps one MaterialListItem as a CatalogItem whose text form reads Material(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.catalog.data.MaterialListItem

/** A material. */
data class MaterialRow(val item: MaterialListItem) : CatalogItem {
    override fun toString(): String = "Material(item=$item)"
}
