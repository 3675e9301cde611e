package app.selrevio

import androidx.compose.runtime.Composable
import app.calculation2.CalculationScreens
import app.formula.describeSelection
import app.sliding.GearGateSet
import app.sliding.SizeSpec
import app.sliding.SizeText
import app.sliding.UnitKind

/** The options dialog's extras inputs under the name the additions section ([AccessoriesSection]) reads them by. */
typealias AddonsState = GearExtrasInputs

/** The offered extras and the door's threshold switch, as [app.formula.buildAccessoryRestrictions] takes them. */
val AddonsState.item: GearGateSet get() = gates
val AddonsState.choice: ExtrasSheetContext get() = context
val ExtrasSheetContext.primary: Boolean get() = hasDoor
val ExtrasSheetContext.secondary: Boolean get() = thresholdOn

/** One row per extra: why it can't be picked, or its chosen value ("Нет" when none) opening the extras sheet. */
@Composable
internal fun AccessoryRows(restrictions: Map<UnitKind, SizeSpec>, state: AddonsState, onOpen: () -> Unit) {
    val selection = state.selection
    UnitKind.entries.forEachIndexed { index, unit ->
        val label = CalculationScreens.toLocalizedName(unit)
        val spec = restrictions[unit]
        if (spec is SizeText) {
            InfoRow(label, spec.text, unit.toShape(), index == 0)
        } else {
            val value = when (unit) {
                UnitKind.SILL -> describeSelection(state.gates.sills, selection)
                UnitKind.EBB -> selection.ebbLengthMm?.takeIf { it > 0 }?.let { "$it мм" }
                UnitKind.MOSQUITO_NET -> selection.mosquitoNetQuantity?.takeIf { it > 0 }?.let { "$it шт" }
                UnitKind.THRESHOLD -> selection.thresholdQuantity?.takeIf { it > 0 }?.let { "$it шт" }
            }
            ShowControlTitle(label, value ?: "Нет", unit.toShape(), index == 0, onOpen)
        }
    }
}
