/*
 * Applies one of several unrelated conversions to an untyped value, picked by the integer kind
 * fixed at construction, so a single class can stand in for many small lambdas. Each branch casts
 * its input to the type it expects, so a value of another type throws ClassCastException, and a
 * kind with no branch throws IllegalArgumentException. Branches either set semantics properties
 * and return Unit, pull out an id or sort key, rewrite a JSON object, or build a domain value from
 * a response.
 */
package app.mapping3

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import app.layout.FacadeType
import app.layout.ProductType
import app.layout.findProductType
import app.sketch.OpeningCapabilities
import app.sketch.OpeningSupport
import app.sliding.CalcWizardState
import app.sliding.LayoutPreset
import app.units.StockLengthItem
import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import com.welnomex.mobile.feature.production.data.ProductionOrder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        5 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.contentDescription = "Загрузка"
            receiver.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
            Unit
        }
        // Kinds 6 and 7 work as a pair: for an item with no sort order, 6 gives true and 7 gives
        // 0.
        6 -> (input as AccessoryListItem).sortOrder == null
        7 -> (input as AccessoryListItem).sortOrder ?: 0
        8 -> {
            var leaf = input as JsonObject
            // The flag is added only when absent, so an existing value is kept; kind 9 reverses
            // this by removing the key.
            if (!leaf.containsKey("keyLock")) {
                leaf = JsonObject(leaf + ("keyLock" to JsonPrimitive(false)))
            }
            leaf
        }
        9 -> {
            var leaf = input as JsonObject
            if (leaf.containsKey("keyLock")) {
                leaf = JsonObject(leaf - "keyLock")
            }
            leaf
        }
        13 -> {
            val dto = input as LanviTixCapabilitiesDto
            // Openings whose key resolves to no product type are dropped, hinge axes matching no
            // FacadeType id are dropped, and a list left empty becomes null instead of an empty
            // list.
            val supports = dto.openings.mapNotNull { (key, value) ->
                findProductType(key)?.let { type ->
                    type to OpeningSupport(
                        value.supported,
                        value.reason,
                        value.hingeAxes
                            ?.mapNotNull { axis -> FacadeType.entries.find { it.id == axis } }
                            ?.takeIf { it.isNotEmpty() }
                    )
                }
            }.toMap()
            OpeningCapabilities(supports)
        }
        14 -> (input as CalcWizardState).copy(materialServerResolved = false, materialResolving = false)
        15 -> (input as CalculationListItem).id
        16 -> {
            (input as SemanticsPropertyReceiver).contentDescription = "Добавить позицию"
            Unit
        }
        17 -> (input as LayoutPreset).id
        // Orders with zero positions are skipped, e.g. orders with 0, 2 and 5 positions yield two
        // entries, sorted by createdAt in descending order.
        18 -> ArrayList(
            (input as OrdersListResponse).data
                .filter { it.positionsCount > 0L }
                .map { StockLength(it.id, it.requestNumber, it.customerName, it.positionsCount, it.productionStatus, it.createdAt) }
                .sortedByDescending { it.createdAt }
        )
        19 -> {
            // Both halves must be strings, or the cast throws; ("A", "B") becomes "A — B".
            val (first, second) = input as Pair<*, *>
            "${first as String} — ${second as String}"
        }
        20 -> ". ${input as String}"
        21 -> (input as ProductionOrder).id
        22 -> (input as StockLengthItem).id
        else -> throw IllegalArgumentException("kind $kind")
    }
}
