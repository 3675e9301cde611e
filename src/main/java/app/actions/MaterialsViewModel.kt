/*
 * Handles a materials load result for WizardViewModel. On success, each material becomes a
 * CatalogRow with an optional code, a spec line, a price and a tier label. The rows go into
 * itemsState through ApiClient.toResult, and a truncation notice or null goes into selectedState.
 */
package app.actions

import api.result.Failure
import app.catalog.CatalogPrice
import app.catalog.CatalogRow
import app.catalog.colorCategoryLabel
import app.catalog.componentTypes
import app.catalog.unitLabel
import app.catalog.MaterialRow
import app.order.ErrorState
import app.order.ApiClient
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse

// kind 0 maps a loaded materials page to catalog rows and sets the notice
// shown when the list was truncated; any other kind shows the failure as the
// error state.
class MaterialsViewModel(private val state: WizardViewModel, private val kind: Int) : (Any) -> Unit {
    /**
     * For kind 0, p1 must be a MaterialsListResponse; for any other kind it must be a Failure. A
     * mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        // The failure branch replaces itemsState with ErrorState and leaves selectedState
        // unchanged.
        when (kind) {
            0 -> {
                val data = p1 as MaterialsListResponse

                // Rows keep the response order, and hasNonSurveyorRole is read again for every
                // material.
                val mappedMaterials = data.data.map {
                    // Prices and tier labels are only shown to roles allowed to see them.
                    val accessoryRoleSeesPrices = state.hasNonSurveyorRole
                    // A blank article number gives a null code. The spec joins the type label (the
                    // componentTypes entry, else the raw type) and the manufacturer with " · ",
                    // drops blank parts, and is null when both are absent.
                    CatalogRow(
                        it.id, it.name,
                        code = it.articleNumber.takeUnless { article -> article.isBlank() },
                        spec = listOfNotNull(
                            (componentTypes[it.type] ?: it.type).takeUnless { label -> label.isBlank() },
                            it.manufacturer?.takeUnless { manufacturer -> manufacturer.isBlank() }
                        )
                            .joinToString(" · ").takeUnless { line -> line.isBlank() },
                        price = if (accessoryRoleSeesPrices) {
                            // A null currentPriceKopecks gives no price. Otherwise the kopeck
                            // amount is passed as is, with an optional per-unit suffix.
                            it.currentPriceKopecks?.let { priceKopecks ->
                                CatalogPrice(
                                    priceKopecks,
                                    false,
                                    it.currentPriceTier?.let { tier ->
                                        it.pricePerUnitsByTier[tier]?.let { quantity ->
                                            val unit = unitLabel(it.unitOfMeasure)
                                            // The quantity priced at the current tier sets the
                                            // suffix: quantity 10 with unit "pcs" gives "/ 10
                                            // pcs", and quantity 1 gives "/pcs". A missing tier or
                                            // tier entry leaves the suffix null.
                                            if (quantity > 1) "/ $quantity $unit" else "/$unit"
                                        }
                                    }
                                )
                            }
                        } else {
                            // Roles without price access also get no tier label, because the tier
                            // condition checks the same flag.
                            null
                        },
                        tier = if (accessoryRoleSeesPrices && it.pricesByTier.size > 1) {
                            // The tier label appears only when pricesByTier has at least two
                            // entries and currentPriceTier is set.
                            it.currentPriceTier?.let { tier -> colorCategoryLabel(tier) }
                        } else null,
                        source = MaterialRow(it),
                    )
                }

                state.itemsState.value = ApiClient.toResult(mappedMaterials)
                // Truncation compares total with the row count. Total 250 with 100 rows shows
                // "first 100 of 250, refine the search", and equal counts clear the notice to
                // null.
                state.selectedState.value = if (data.total > mappedMaterials.size) {
                    "Показаны первые ${mappedMaterials.size} из ${data.total}. Уточните поиск"
                } else null
            }
            else -> state.itemsState.value = ErrorState(p1 as Failure)
        }
    }
}
