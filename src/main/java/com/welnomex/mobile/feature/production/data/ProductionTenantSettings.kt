package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/** Настройки производства организации. */
@Serializable
data class ProductionTenantSettings(
    val productionSpecView: String? = null,
)
