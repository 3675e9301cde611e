package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

// ── Colors ───────────────────────────────────────────────

@Serializable
data class ColorItem(
    val id: String,
    val name: String = "",
    val code: String? = null,
)
