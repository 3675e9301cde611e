package app.selrevio

import app.calculation2.ConnectorType
import app.calculation2.CuttingModeInputs
import app.calculation2.ProductParameters
import app.calculation2.ShapeChoice

/**
 * Unified inputs of the gear options sheet. [widthMm]/[heightMm] may be null;
 * [sandwich] and [leafProfile] are null when the block is not shown.
 */
data class GearSheetInputs(
    val subtitle: String,
    val quantity: Int,
    val shape: ShapeChoice,
    val widthMm: Int?,
    val heightMm: Int?,
    val product: ProductParameters,
    val connectorOptions: List<ConnectorType>,
    val connectorType: String?,
    val connectorSide: String?,
    val extras: GearExtrasInputs,
    val cutting: CuttingModeInputs,
    val sandwich: GearSandwichInputs?,
    val leafProfile: GearLeafProfileInputs?,
)
