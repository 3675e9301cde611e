/*
 * Rewrites a wizard state's JSON layout by passing its leaf objects through PaymentStateMapper,
 * then rebuilds the preset with the same id, label, product type and scheme letter; a state
 * without a layout is returned as is.
 */
package app.calculation2

import app.sliding.CalcWizardState
import app.sliding.LayoutPreset
import app.orders.ui.PaymentStateMapper
import app.formula.transformLeaves
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Suppress("UNCHECKED_CAST")
class LayoutUpdater(private val kind: Int, private val locked: Boolean) : (CalcWizardState) -> CalcWizardState {
  override fun invoke(state: CalcWizardState): CalcWizardState {
    val preset = state.layout ?: return state
    val layout = preset.layout
    // Leaf counter shared with the per-leaf transformer, starting before the first leaf.
    val leafIndex = Ref.IntRef()
    // The mapper gets this same Ref, so any count it keeps carries across leaves, and each invoke
    // call starts a fresh count.
    leafIndex.element = -1
    val updatedLayout =
      layout.transformLeaves(
        PaymentStateMapper(leafIndex, kind, locked) as (JsonObject) -> JsonElement,
      )
    return state.copy(
      layout =
        LayoutPreset(
          id = preset.id,
          label = preset.label,
          productType = preset.productType,
          layout = updatedLayout,
          schemeLetter = preset.schemeLetter,
        ),
    )
  }
}
