/*
 * Wraps one ServiceListItem as a CatalogItem whose text reads Service(item=...).
 */
package app.catalog

import com.welnomex.mobile.feature.catalog.data.ServiceListItem

/** A service. */
data class ServiceRow(val item: ServiceListItem) : CatalogItem {
    override fun toString(): String = "Service(item=$item)"
}
