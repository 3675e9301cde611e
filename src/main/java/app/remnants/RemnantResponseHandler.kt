/*
 * Applies one kind of response to the receipt view model. Kind 0 keeps only materials whose type
 * is in ALLOWED_TYPES and clears fromWarehouse. Kind 1 handles a Failure, and any other kind
 * stores the colours.
 */
package app.remnants

import api.result.Failure
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import kotlinx.coroutines.flow.update

class RemnantResponseHandler(private val kind: Int, private val viewModel: RemnantReceiptViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = run {
        when (kind) {
            0 -> { p1 as MaterialsListResponse
                val allowed = p1.data.filter { it.type in InventoryConstants.ALLOWED_TYPES }
                viewModel.state.update { it.copy(materials = allowed, fromWarehouse = false) }
            }
            // On failure, the material list keeps its current value.
            1 -> { p1 as Failure
                viewModel.state.update { it.copy(fromWarehouse = true) }
            }
            else -> { p1 as ColorsListResponse
                viewModel.state.update { it.copy(colors = p1.data) }
            }
        }
    }
}
