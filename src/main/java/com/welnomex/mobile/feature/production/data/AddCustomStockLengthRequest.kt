package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

// ─── Custom Stock Lengths ─────────────────────────────────────────────────

@Serializable
data class AddCustomStockLengthRequest(
    val materialId: String,
    val stickLengthMm: Int,
)
