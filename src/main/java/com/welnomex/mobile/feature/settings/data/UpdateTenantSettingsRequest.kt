/*
 * Partial update of tenant settings: every field is nullable and defaults to null, so a caller
 * sets only what should change, and with default Json settings the untouched nulls are not
 * encoded.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Money amounts are Long kopecks, while productionCostFactor is a raw JsonElement, so its JSON
 * shape is left to the caller.
 */
@Serializable
data class UpdateTenantSettingsRequest(
    val trackStock: Boolean? = null,
    val minUsableRemnantMm: Int? = null,
    val productionCostFactor: JsonElement? = null,
    val kerfMm: Int? = null,
    val quotationTerms: String? = null,
    val quotationPerM2Mode: String? = null,
    val quotationPriceView: String? = null,
    val productionSpecView: String? = null,
    val taxPercent: Int? = null,
    val installerRatePerSqmKopecks: Long? = null,
    val logisticsCostKopecks: Long? = null,
    val suggestionWastePercent: Int? = null,
    /**
     * Курс USD в виде JSON-значения (например `"92.50"`); `null` не передаётся.
     */
    val usdExchangeRate: JsonElement? = null,
    /** Явное подтверждение перезаписи курса USD. */
    val usdExchangeRateOverrideConfirmed: Boolean? = null,
)
