package app.catalog

import app.actions.UiHelpers2
import com.welnomex.mobile.core.money.CurrencyMeta

data class CatalogPrice(val minorUnits: Long, val fromSystemCatalog: Boolean = false, val unit: kotlin.String? = null) {
    /**
     * When fromSystemCatalog is true, the tenant currency is ignored. format never reads unit.
     */
    fun format(tenant: CurrencyMeta): String {
        val currency = if (fromSystemCatalog) systemCurrency else tenant
        return UiHelpers2.formatMoney(minorUnits, currency)
    }

    companion object {
        // System catalog prices are always rendered in this fixed currency, not the tenant's.
        val systemCurrency = CurrencyMeta("$", "before", 2, ",", ".")
    }
}
