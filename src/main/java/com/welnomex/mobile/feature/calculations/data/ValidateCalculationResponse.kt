package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

// ── Валидация ─────────────────────────────────────────────────────────────────

@Serializable
data class ValidateCalculationResponse(
    val warnings: List<DimensionWarning> = emptyList(),
    val isValid: Boolean = true
)
