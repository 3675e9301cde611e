/*
 * Wraps one HardwareListItem as a CatalogItem whose text form reads Hardware(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.catalog.data.HardwareListItem

/** A hardware item. */
data class HardwareRow(val item: HardwareListItem) : CatalogItem {
    override fun toString(): String = "Hardware(item=$item)"
}
