/*
 * Turns the result of loading a saved calculation into wizard state on a CalculationController:
 * the callback's kind picks between applying a CalculationResponse and recording a Failure. For a
 * response, it maps the fields into a CalcWizardState and builds a layout preset from the layout
 * JSON. It also reads the extras array into typed accessory fields. The controller's state is then
 * replaced, and after that the request, snapshot and draft are derived from it in order.
 */
package app.calculation2

import api.result.Failure
import app.layout.CellKind
import app.layout.LayoutLeaf
import app.layout.LayoutNode
import app.layout.LayoutSplit
import app.layout.Parsed
import app.layout.Path2
import app.layout.SwingDirection
import app.layout.encodeNode
import app.layout.parseNode
import app.sliding.AccessoryEntryType
import app.sliding.AccessoryExtras
import app.sliding.CalcWizardState
import app.sliding.CalculationMeta
import app.sliding.CarriedFields
import app.sliding.CuttingMode
import app.sliding.DirectionDefaults
import app.sliding.ErrorFocus
import app.sliding.LayoutPreset
import app.sliding.OpenDirection
import app.sliding.PositionOptions
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Applies a loaded [CalculationResponse] (kind 0) or a [Failure] (any other kind) to the state of [machine].
 */
class CalculationResultCallback(
	val machine: CalculationController,
	val kind: Int,
) : (Any?) -> Any? {
	override fun invoke(result: Any?): Any? {
		when (kind) {
			0 -> {
				val response = result as CalculationResponse
				val productType = CuttingMode.parse(response.productType)
				// An unknown direction name gives null, which later falls back to
				// DirectionDefaults.defaultDirection.
				val openDirection = response.openDirection?.let { raw ->
					OpenDirection.entries.firstOrNull { it.name == raw }
				}
				// The step is CONSTRUCTOR only when the product type parsed; the preset falls back
				// to WINDOW. Sashes and impost positions are carried only when the layout is
				// missing or JSON null, because otherwise the layout itself holds them.
				val wizard = CalcWizardState(
					customerId = response.customerId,
					orderId = response.orderId,
					calculationId = response.id,
					step = if (productType !== null) ErrorFocus.CONSTRUCTOR else ErrorFocus.TYPE,
					productType = productType,
					widthMm = response.widthMm,
					heightMm = response.heightMm,
					layout = response.layout?.let { raw ->
						LayoutPreset(
							id = "server",
							label = "",
							productType = productType ?: CuttingMode.WINDOW,
							layout = normalizeDoorLeafSide(raw, openDirection),
							schemeLetter = null,
						)
					},
					shape = response.shape,
					shapeTopMm = response.shapeTopMm,
					hasThreshold = response.hasThreshold,
					slidingRailCount = response.slidingRailCount,
					lanviTixId = response.lanviTixId,
					colorId = response.colorId,
					glazingId = response.glazingId,
					extras = parseAccessoryExtras(response.extras),
					quantity = response.quantity,
					positionOptions = PositionOptions(
						colorInteriorDiffers = response.colorInteriorId !== null,
						colorInteriorId = response.colorInteriorId,
						sandwichPanelId = response.sandwichPanelId,
						connectorType = response.connectorType,
						connectorSide = response.connectorSide,
						reinforcedSash = response.reinforcedSash,
						cuttingCostMode = response.cuttingCostMode,
						cuttingWastePercentOverride = response.cuttingWastePercentOverride,
						doorLeafProfileFamily = response.doorLeafProfileFamily,
					),
					carried = CarriedFields(
						leadId = response.leadId,
						sashes = if (response.layout !== null && response.layout !is JsonNull) null else response.sashes,
						impostPositions = if (response.layout !== null && response.layout !is JsonNull) null else response.impostPositions,
					),
				)
				val state = machine.state
				// withDerivedFields runs on the copy, so derived values come from the new wizard
				// rather than the previous one.
				state.value = state.value.copy(
					wizard = wizard,
					phase = WizardPhase.EDITING,
					loadingExisting = false,
					slidingDerivation = response.slidingScheme?.let {
						CalculationMeta(
							scheme = it,
							railCount = response.slidingRailCount,
							layout = wizard.layout?.layout,
						)
					},
					warnings = response.warnings,
					result = response.result,
					error = response.takeIf { it.status == "LOCKED" }?.let {
						// Only a "LOCKED" status sets an error here; any other status clears an
						// earlier error to null.
						FailureMessages.fromFailure(CalculationController.calculationLockedError)
					},
					openedPositionId = response.id,
					positionLocked = response.status == "LOCKED",
				).withDerivedFields()
				// Reads state.value after the assignment above, so the request reflects the
				// derived fields.
				machine.lastSentRequest = state.value.wizard.toCreateCalculationRequest()
				machine.publishSnapshot()
				// Persists the draft at the step chosen for the loaded wizard, after the snapshot
				// is published.
				machine.persistCalculationDraft(state.value.wizard.step)
			}

			else -> {
				// Any result that is not a Failure fails this cast.
				val failure = result as Failure
				val state = machine.state
				// Wizard, stage and lock are kept; only loading and error are reset.
				state.value = state.value.copy(
					loadingExisting = false,
					error = FailureMessages.fromFailure(failure),
				)
			}
		}
		// Both branches return Unit; the caller gets no value back.
		return Unit
	}

}

/**
 * When every door of the layout opens to the same side and that side differs from the one implied by
 * [openDirection], the layout is re-encoded with the implied side; otherwise [raw] is returned unchanged.
 */
private fun normalizeDoorLeafSide(raw: JsonElement, openDirection: OpenDirection?): JsonElement {
	// Input that does not parse into a tree is returned as it is.
	val tree = (parseNode(raw, Path2.ROOT) as? Parsed)?.node ?: return raw
	// A door leaf with no swing adds null to the set.
	val sides = buildSet { collectDoorSides(tree, null, this) }
	// For example, if every door swings IN and the direction is OUTWARD, the target is OUT and the
	// layout is re-encoded. Mixed swings, a null next to a swing, or no doors at all give a set
	// size other than 1, and the layout stays unchanged.
	val target = if (sides.size == 1) {
		val side = if ((openDirection ?: DirectionDefaults.defaultDirection) == OpenDirection.OUTWARD) SwingDirection.OUT else SwingDirection.IN
		// A single null entry never equals the implied side, so doors with no swing get it set.
		if (sides.first() == side) null else side
	} else {
		null
	}
	return if (target != null) encodeNode(withDoorSide(tree, target, null)) else raw
}

/** The swing of every door leaf (a leaf with a door role, its own or inherited). */
internal fun collectDoorSides(node: LayoutNode, inherited: CellKind?, into: MutableSet<SwingDirection?>) {
	// A node's own role overrides the one inherited from the nearest ancestor that had a role.
	val role = node.role ?: inherited
	when (node) {
		is LayoutLeaf -> if (role == CellKind.DOOR) into.add(node.swing)
		is LayoutSplit -> node.children.forEach { collectDoorSides(it, role, into) }
	}
}

/** The tree with every door leaf swinging to [side]. */
private fun withDoorSide(node: LayoutNode, side: SwingDirection, inherited: CellKind?): LayoutNode {
	// Passes the same role inheritance down as collectDoorSides, so the leaves changed here are
	// the ones counted there.
	val role = node.role ?: inherited
	return when (node) {
		is LayoutLeaf -> if (role == CellKind.DOOR) node.copy(swing = side) else node
		is LayoutSplit -> node.copy(children = node.children.map { withDoorSide(it, side, role) })
	}
}

/**
 * Reads the typed extras entries; entries that are not objects or have an unknown type are kept as they are.
 */
private fun parseAccessoryExtras(json: JsonElement?): AccessoryExtras {
	// A null or non-array value gives empty extras.
	val array = json as? JsonArray ?: return AccessoryExtras()
	var extras = AccessoryExtras()
	val unrecognized = ArrayList<JsonElement>()
	for (element in array) {
		val entry = element as? JsonObject
		// The type counts only when it is a string primitive; a number or object leaves typeName
		// null.
		val typeName = (entry?.get("type") as? JsonPrimitive)?.takeIf { it.isString }?.content
		val type = AccessoryEntryType.entries.firstOrNull { it.name == typeName }
		if (entry != null && type != null) {
			// Each recognised entry replaces its field, so a later entry of the same type
			// overwrites an earlier one.
			extras = when (type.ordinal) {
				0 -> {
					// A string accessoryId takes precedence; only without one is lengthMm read.
					val accessoryId = (entry["accessoryId"] as? JsonPrimitive)?.takeIf { it.isString }?.content
					if (accessoryId != null) {
						extras.copy(sillAccessoryId = accessoryId)
					} else {
						extras.copy(sillLengthMm = AccessoryExtras.readIntField("lengthMm", entry))
					}
				}
				1 -> extras.copy(ebbLengthMm = AccessoryExtras.readIntField("lengthMm", entry))
				2 -> extras.copy(mosquitoNetQuantity = AccessoryExtras.readIntField("quantity", entry))
				3 -> extras.copy(thresholdQuantity = AccessoryExtras.readIntField("quantity", entry))
				else -> throw NoWhenBranchMatchedException()
			}
		} else {
			// Entries that are unrecognised keep their original order.
			unrecognized.add(element)
		}
	}
	// extraItems is always set, to an empty list when every entry was recognised.
	return extras.copy(extraItems = unrecognized)
}
