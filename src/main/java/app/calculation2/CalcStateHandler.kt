/*
 * Keeps the wizard's layout preset in step with its product type and shape, reading state from the
 * shared stateFlow and changing it only by passing update functions to onAction. validateSelection
 * first clears an auto-filled preset that no longer fits, then picks a candidate from
 * filterPresets and auto-fills it through ChitParams. Both steps act only for a new calculation or
 * after the product type changed while editing. A preset the user picked is never replaced.
 */
package app.calculation2

import app.formula.countDoors
import app.formula.hasOnlyFixedOpenings
import app.order.ContentState
import app.sliding.CalcWizardState
import app.sliding.CuttingMode
import app.sliding.LayoutPreset
import com.welnomex.mobile.feature.calculations.data.LayoutPresetDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class CalcStateHandler(
    private val stateFlow: MutableStateFlow<CalcWizardUiState>,
    private val onAction: ((CalcWizardState) -> CalcWizardState) -> Unit,
) {

    /**
     * Drops an auto-filled layout preset that no longer matches the product type and shape,
     * then auto-fills the first matching preset.
     */
    fun validateSelection() {
        val wizard = stateFlow.value.wizard
        val existingPreset = wizard.layout

        // The clearing step needs all three conditions, so a preset the user chose, or one on a
        // saved calculation whose type did not change, is kept.
        if (
            existingPreset != null
            && (wizard.calculationId == null || wizard.productTypeChangedWhileEditing)
            && wizard.layoutIsAutoFilled
        ) {
            val valid = filterPresets(wizard.productType, wizard.shape)
            // A null result means the presets are not loaded as ContentState, so nothing is
            // cleared. An empty list, or a list without the current id, drops the preset.
            if (valid != null && (valid.isEmpty() || valid.none { it.id == existingPreset.id })) {
                onAction { it.copy(layout = null) }
            }
        }

        // State is read again rather than reusing wizard, so a clear made through onAction is seen
        // if it has already reached the flow.
        val state = stateFlow.value.wizard
        val type = state.productType
        val shape = state.shape
        val welcome = filterPresets(type, shape)
        // For SLIDING only a two-column split of one sliding and one fixed leaf qualifies. Other
        // types take the first matching preset.
        val candidate = if (welcome == null) null else if (type == CuttingMode.SLIDING) {
            welcome.firstOrNull { isSplitColumns(it.layout) }
        } else {
            welcome.firstOrNull()
        }

        if (candidate == null) return

        val roi = candidate.layout

        // The != check keeps the same preset from being applied twice.
        if (
            (state.calculationId == null || state.productTypeChangedWhileEditing)
            && (state.layout == null || state.layoutIsAutoFilled)
            && candidate != state.layout
        ) {
            // Applies when a shape is set, the layout has doors, the type is SLIDING, or the
            // layout has no doors and only fixed openings.
            val open = shape != null || countDoors(roi) > 0 || type == CuttingMode.SLIDING || (roi != null && countDoors(roi) == 0 && hasOnlyFixedOpenings(roi))

            if (open) {
                onAction(ChitParams(candidate, 0))
            }
        }
    }

    fun filterPresets(mode: CuttingMode?, shape: String?): List<LayoutPreset>? {
        // Returns null unless the preset list has reached the ContentState state.
        val all = (stateFlow.value.layoutPresets as? ContentState)?.items ?: return null
        // Only "ARCH" counts as arched. Any other shape, null included, keeps only presets whose
        // shape is not "ARCH".
        val arch = shape == "ARCH"
        val sameShape = all.filter { (it.shape == "ARCH") == arch }
        return filterLayoutPresets(sameShape, mode)
    }

    // The presets made for [mode], as the wizard holds them; none without a type.
    private fun filterLayoutPresets(presets: List<LayoutPresetDto>, mode: CuttingMode?): List<LayoutPreset> {
        // An empty list here counts as "no match" in validateSelection, which clears an
        // auto-filled preset.
        if (mode == null) return emptyList()
        return presets.filter { mode.name in it.types }
            .map { LayoutPreset(it.id, it.label, mode, it.layout, it.schemeLetter) }
    }

    // A string property of a layout node; null when absent or not a string.
    private fun readStringProperty(key: String, node: JsonObject): String? =
        (node[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    // A column split with exactly one SLIDING and one FIXED leaf.
    private fun isSplitColumns(layout: JsonElement?): Boolean {
        val root = layout as? JsonObject ?: return false
        if (readStringProperty("kind", root) != "split") return false
        if (readStringProperty("dir", root) != "cols") return false
        val children = (root["children"] as? JsonArray) ?: emptyList()
        if (children.size != 2) return false
        // Children that are not objects, not leaves, or lack a string opening are dropped, so the
        // size check below rejects them. ["SLIDING","FIXED"] passes and ["SLIDING","SLIDING"]
        // fails.
        val kinds = children.mapNotNull { child ->
            val obj = child as? JsonObject ?: return@mapNotNull null
            if (readStringProperty("kind", obj) != "leaf") return@mapNotNull null
            readStringProperty("opening", obj)
        }
        return kinds.size == 2 && kinds.count { it == "SLIDING" } == 1 && kinds.count { it == "FIXED" } == 1
    }
}
