package app.selrevio

import app.order.ApiClient
import app.pricing2.ActionInvoker
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

/** Sandwich panel picker inputs. */
data class GearSandwichInputs(
    val panels: ApiClient<SandwichPanelListItem>,
    val selectedId: String?,
    val currency: CurrencyMeta,
    val onPick: (String?) -> Unit,
    val onRetry: ActionInvoker,
)
