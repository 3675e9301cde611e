package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Результат расчёта. Все поля, кроме sellingPriceKopecks, опциональны. */
@Serializable
data class CalculationResultResponse(
    val sellingPriceKopecks: Long,
    val costPriceKopecks: Long? = null,
    val margin: Double? = null,
    val billOfMaterials: JsonElement? = null,
    val pricingRuleId: String? = null,
    val pricingRuleName: String? = null,
)
