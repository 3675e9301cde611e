package app.orders.ui

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse

/** Loaded remnant summary — carries the response plus the tenant currency. */
data class RemnantReady(
    val summary: RemnantSummaryResponse,
    val currency: CurrencyMeta,
) : OrderActionMarker {
    /**
     * This prints as "Ready(...)" instead of the default "RemnantReady(...)" form.
     */
    override fun toString(): String = "Ready(summary=$summary, currency=$currency)"
}
