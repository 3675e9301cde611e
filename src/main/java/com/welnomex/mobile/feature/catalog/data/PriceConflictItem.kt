/*
 * Pairs a material's optional tenant price with its system price, each with its own per-units
 * count; the tenant fields stay null when absent.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

@Serializable
data class PriceConflictItem(
    val materialId: String,
    val name: String = "",
    val articleNumber: String = "",
    val tenantPriceKopecks: Long? = null,
    val systemPriceKopecks: Long = 0,
    val tier: String = "",
    val tenantPricePerUnits: Int? = null,
    val systemPricePerUnits: Int = 1,
)
