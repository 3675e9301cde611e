/*
 * Wraps one AccessoryListItem as a CatalogItem whose text form reads Accessory(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

/** An accessory. */
data class AccessoryRow(val item: AccessoryListItem) : CatalogItem {
    override fun toString(): String = "Accessory(item=$item)"
}
