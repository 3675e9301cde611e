package com.welnomex.mobile.feature.settings.data

import com.welnomex.mobile.core.money.CurrencyMeta
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Read-only mirror of the tenant settings.
 *
 * Decoded leniently: missing fields take defaults.
 */
@Serializable
data class TenantSettingsResponse(
    val tenantId: String = "",
    val companyName: String = "",
    val country: String = "",

    // Currency
    val currency: String = "",
    val currencyMeta: CurrencyMeta = CurrencyMeta.UNKNOWN,

    // Cost overrides; null when not set.
    val productionCostFactor: Double? = null,
    val logisticsCostKopecks: Long? = null,
    val installerRatePerSqmKopecks: Long? = null,
    val kerfMm: Int = 0,

    // Quotation
    val quotationTerms: String? = null,
    val quotationPerM2Mode: String = "TOTAL",
    val quotationPriceView: String? = null,
    val productionSpecView: String? = null,

    val taxPercent: Int = 0,

    // Warehouse
    val trackStock: Boolean = false,
    val minUsableRemnantMm: Int = 0,
    val defaultCuttingCostMode: String = "",
    val defaultCuttingWastePercent: Int = 0,
    val suggestionMinSticks: Int? = null,
    val suggestionWastePercent: Int = 0,

    // USD exchange rate with its source and update time.
    val usdExchangeRate: Double = 0.0,
    val usdExchangeRateSource: String = "",
    val usdExchangeRateUpdatedAt: Instant? = null,
    val usdExchangeRateOverrideConfirmed: Boolean = false,
) {
    /** True when any of the cost overrides is set. */
    val hasCostOverride: Boolean
        get() = productionCostFactor != null ||
            logisticsCostKopecks != null ||
            installerRatePerSqmKopecks != null
}
