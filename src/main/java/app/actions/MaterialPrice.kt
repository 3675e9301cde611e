/*
 * Catalog item holding a material with its price tier, input text and decimals.
 */
package app.actions

import com.welnomex.mobile.feature.catalog.data.MaterialListItem

data class MaterialPrice(
    val item: MaterialListItem,
    val tier: String,
    val input: String,
    val decimals: Int,
) : CatalogItem
