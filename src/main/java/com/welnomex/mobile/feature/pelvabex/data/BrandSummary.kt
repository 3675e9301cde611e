package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

// ── Brands ───────────────────────────────────────────────

@Serializable
data class BrandSummary(
    val id: String,
    val name: String = "",
)
