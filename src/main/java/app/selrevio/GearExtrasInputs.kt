package app.selrevio

import app.calculation2.ExtrasActions
import app.order.ApiClient
import app.sliding.AccessoryBuilder
import app.sliding.GearGateSet
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

/**
 * Extras blocks of the gear sheet: the [accessories] config, the current
 * [selection], the [context] for the pickers and the [actions] they fire.
 */
data class GearExtrasInputs(
    val accessories: ApiClient<AccessoryListItem>,
    val selection: AccessoryBuilder,
    val gates: GearGateSet,
    val currency: CurrencyMeta,
    val context: ExtrasSheetContext,
    val actions: ExtrasActions,
)
