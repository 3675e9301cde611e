/*
 * Turns the wizard state into a request to create a calculation, or null when a required value is
 * missing. The required values are checked first and gathered into Required. The optional fields
 * are then filled, and each one is cleared to null where it does not apply to the product: the
 * threshold for non-doors, the rail count without rail support, and the reinforcement for
 * non-sliding types. Accessories become typed JSON objects, and any extra items are appended after
 * them.
 */
package app.calculation2

import app.sliding.AccessorySelection
import app.sliding.CalcWizardState
import app.sliding.ProductType
import app.sliding.Required
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun CalcWizardState.toCreateCalculationRequest(): CreateCalculationRequest? {
    val type = productType ?: return null
    val width = widthMm ?: return null
    val height = heightMm ?: return null
    // Blank IDs count as missing. Any absent required field makes the whole request null.
    val profile = lanviTixId.takeUnless { it.isNullOrBlank() } ?: return null
    val glazing = glazingId.takeUnless { it.isNullOrBlank() } ?: return null
    // The request reads size, profile and glazing from this bundle, and the reinforcement check
    // reads its product type.
    val required = Required(
        productType = type,
        widthMm = width,
        heightMm = height,
        lanviTixId = profile,
        glazingId = glazing
    )
    val wizardOrderId = orderId
    val wizardLeadId = carried.leadId
    val payloadColorId = colorId
    // A stored interior colour id is sent only while colorInteriorDiffers is true. Otherwise the
    // field is null.
    val wizardColorInteriorId = positionOptions.colorInteriorId.takeIf { positionOptions.colorInteriorDiffers }
    val wizardSandwichPanelId = positionOptions.sandwichPanelId
    // A layout payload replaces the carried sashes and imposts.
    val customPayload = layout?.layout
    // A JsonNull payload counts as no layout, so the carried sashes and imposts are still sent.
    val payloadLayout = carried.sashes.takeIf { customPayload == null || customPayload is JsonNull }
    val payloadSize = carried.impostPositions.takeIf { customPayload == null || customPayload is JsonNull }
    val wizardLayout = extras
    // Each accessory is one object holding a type and an id, a length or a quantity. An entry
    // whose parsed value is null is dropped by listOfNotNull, so a zero-accessory state yields an
    // empty list.
    val accessoryItems = listOfNotNull<JsonElement>(
        wizardLayout.sillAccessoryId?.takeIf { it.isNotBlank() }?.let {
            // A non-blank catalog sill id takes precedence. Only a missing or blank id falls
            // through to the sill length.
            buildJsonObject {
                put("type", "SILL")
                put("accessoryId", it)
            }
        } ?: AccessorySelection.parseAmount(wizardLayout.sillLengthMm)?.let {
            buildJsonObject {
                put("type", "SILL")
                put("lengthMm", it)
            }
        },
        AccessorySelection.parseAmount(wizardLayout.ebbLengthMm)?.let {
            buildJsonObject {
                put("type", "EBB")
                put("lengthMm", it)
            }
        },
        AccessorySelection.parseAmount(wizardLayout.mosquitoNetQuantity)?.let {
            buildJsonObject {
                put("type", "MOSQUITO_NET")
                put("quantity", it)
            }
        },
        AccessorySelection.parseAmount(wizardLayout.thresholdQuantity)?.let {
            buildJsonObject {
                put("type", "THRESHOLD")
                put("quantity", it)
            }
        }
    ) + wizardLayout.extraItems
    // "RECT" and a non-positive top height are sent as null rather than as values.
    val payloadShape = shape?.takeUnless { it == "RECT" }
    val payloadShapeTopMm = shapeTopMm?.takeIf { it > 0 }
    // The threshold flag is sent only for doors, and is null otherwise.
    val payloadHasThreshold = hasThreshold.takeIf { isDoor }
    // The rail count is sent only when usesRailCount is true.
    val payloadRailCount = slidingRailCount.takeIf { usesRailCount }
    // Reinforcement is sent only for sliding products.
    val payloadReinforced = positionOptions.reinforcedSash.takeIf { required.productType == ProductType.SLIDING }
    // A connector side without a connector type is sent as null.
    val payloadConnectorSide = positionOptions.connectorSide.takeIf { positionOptions.connectorType != null }
    // "DOOR" is omitted, and non-door products never send a family.
    val payloadDoorFamily = positionOptions.doorLeafProfileFamily.takeUnless { it == "DOOR" }.takeIf { isDoor }

    // Extras becomes null rather than an empty array when neither accessories nor extra items
    // exist. The customer id and quantity are copied unchanged from the state.
    return CreateCalculationRequest(
        customerId = customerId,
        productType = type.name,
        widthMm = required.widthMm,
        heightMm = required.heightMm,
        lanviTixId = required.lanviTixId,
        glazingId = required.glazingId,
        orderId = wizardOrderId,
        leadId = wizardLeadId,
        colorId = payloadColorId,
        colorInteriorId = wizardColorInteriorId,
        sandwichPanelId = wizardSandwichPanelId,
        quantity = quantity,
        sashes = payloadLayout,
        impostPositions = payloadSize,
        extras = accessoryItems.takeIf { it.isNotEmpty() }?.let { JsonArray(it) },
        layout = customPayload,
        shape = payloadShape,
        shapeTopMm = payloadShapeTopMm,
        cuttingCostMode = positionOptions.cuttingCostMode,
        cuttingWastePercentOverride = positionOptions.cuttingWastePercentOverride,
        hasThreshold = payloadHasThreshold,
        slidingRailCount = payloadRailCount,
        reinforcedSash = payloadReinforced,
        connectorType = positionOptions.connectorType,
        connectorSide = payloadConnectorSide,
        doorLeafProfileFamily = payloadDoorFamily,
    )
}
