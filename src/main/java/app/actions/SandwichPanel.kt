/*
 * Catalog item pairing a sandwich panel draft with its original listing, which may be null.
 */
package app.actions

import app.catalog.SandwichPanelDraft
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

data class SandwichPanel(
    val original: SandwichPanelListItem?,
    val draft: SandwichPanelDraft,
) : CatalogItem
