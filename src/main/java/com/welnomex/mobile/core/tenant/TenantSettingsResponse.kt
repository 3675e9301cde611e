/*
 * Serializable tenant settings; currency metadata falls back to CurrencyMeta.Unknown when missing.
 */
package com.welnomex.mobile.core.tenant

import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.serialization.Serializable

@Serializable
data class TenantSettingsResponse(
    val currencyMeta: CurrencyMeta = CurrencyMeta.Unknown
)
