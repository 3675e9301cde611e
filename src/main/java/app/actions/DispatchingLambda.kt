package app.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.remnants.RemnantItem
import app.remnants.RemnantItemComposable
import com.welnomex.mobile.feature.inventory.data.Remnant

/** A list's content with its captured values; kind 24 (the only one built) is the remnants' rows with their footer. */
class DispatchingLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(first as List<*>) { remnant -> RemnantItem(remnant as Remnant) }
        scope.item { RemnantItemComposable(1, second as InventoryUiState, third as MovementsViewModel)(this) }
    }
}
