/*
 * Catalog item holding a service draft, its nullable original listing and decimal count.
 */
package app.actions

import app.catalog.ServiceDraft
import com.welnomex.mobile.feature.catalog.data.ServiceListItem

data class Service(
    val original: ServiceListItem?,
    val draft: ServiceDraft,
    val decimals: Int,
) : CatalogItem
