/*
 * Holds the loaded state of a calculation card as a ContentState2: the calculation response, its
 * catalog names, sketch colors, currency, bill of materials, cutting view and order details.
 * ConditionWatcher's index 0 fires its callback only when the state is this type.
 */
package app.calculation

import com.welnomex.mobile.feature.ordercost.data.BomLine

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.ordercost.data.SnapshotCuttingView
import sketch.SketchColors

/**
 * namesLoading and namesFailed report the catalog-name lookup beside names, while bom, cutting,
 * priceInOrderKopecks and orderStatus may be null.
 */
data class CalculationContent(
    val calculation: CalculationResponse,
    val names: CatalogNames,
    val sketchColors: SketchColors,
    val namesLoading: Boolean,
    val namesFailed: Boolean,
    val currency: CurrencyMeta,
    val bom: List<BomLine>?,
    val cutting: SnapshotCuttingView?,
    val roleByMaterial: Map<String, String>,
    val canRemoveQuotations: Boolean,
    val priceInOrderKopecks: Long?,
    val orderStatus: String?,
) : ContentState2 {
    /**
     * Replaces the generated data-class text only to print the label Content in place of the class
     * name, keeping the fields in declaration order.
     */
    override fun toString(): String =
        "Content(calculation=$calculation, names=$names, sketchColors=$sketchColors, " +
            "namesLoading=$namesLoading, namesFailed=$namesFailed, currency=$currency, bom=$bom, " +
            "cutting=$cutting, roleByMaterial=$roleByMaterial, canRemoveQuotations=$canRemoveQuotations, " +
            "priceInOrderKopecks=$priceInOrderKopecks, orderStatus=$orderStatus)"
}
