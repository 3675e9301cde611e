package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

// ── Geometry ─────────────────────────────────────────────

@Serializable
data class GeometryParams(
    val frameWeldAllowanceMm: Int? = null,
)
