package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

// ─── Überschläge ──────────────────────────────────────────────────────────

@Serializable
data class UpsertSurchargeRequest(
    val surchargeType: String,
    val profileKind: String? = null,
    val valueType: String,
    val valueCents: Long? = null,
    val percentBps: Int? = null,
)
