package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

// ── Модели ─────────────────────────────────────────────────────────

@Serializable
data class RemnantSummaryResponse(
    val currency: String = "",
    val totals: RemnantTotals = RemnantTotals(),
    val byArticle: List<RemnantByArticle> = emptyList(),
    val forecast: Boolean = false,
    val engineVariant: String = "",
    val cuttingModesInUse: List<String> = emptyList(),
    val cuttingSuggestion: CuttingSuggestion? = null
)
