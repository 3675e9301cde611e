/*
 * Wraps exactly one SandwichPanelListItem as a CatalogItem whose text form reads
 * SandwichPanel(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

/** A sandwich panel. */
data class SandwichPanelRow(val item: SandwichPanelListItem) : CatalogItem {
    override fun toString(): String = "SandwichPanel(item=$item)"
}
