package app.selrevio

import app.order.ApiClient
import app.orders.ui.ActionDispatcher
import app.pricing2.ActionInvoker
import com.welnomex.mobile.core.money.CurrencyMeta

/** Sandwich panel picker inputs. */
data class GearSandwichInputs(
    val panels: ApiClient,
    val selectedId: String?,
    val currency: CurrencyMeta,
    val onPick: ActionDispatcher,
    val onRetry: ActionInvoker,
)
