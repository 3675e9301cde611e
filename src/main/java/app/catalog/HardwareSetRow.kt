/*
 * Wraps one HardwareSetListItem as a CatalogItem whose text form reads HardwareSet(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.catalog.data.HardwareSetListItem

/** A hardware set. */
data class HardwareSetRow(val item: HardwareSetListItem) : CatalogItem {
    override fun toString(): String = "HardwareSet(item=$item)"
}
