/*
 * Holds one serialized payment currency, keeping its formatting fields private so callers reach
 * them only through a CurrencyMeta.
 */
package com.welnomex.mobile.feature.orders.data

import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.serialization.Serializable

@Serializable
data class PaymentCurrency(
    val code: String,
    val nameRu: String,
    private val symbol: String,
    private val symbolPosition: String,
    val decimals: Int,
    private val thousandsSep: String,
    private val decimalSep: String,
) {
    /**
     * Arguments go to CurrencyMeta positionally, so their order must match its constructor.
     */
    fun toCurrencyMeta() = CurrencyMeta(symbol, symbolPosition, decimals, thousandsSep, decimalSep)
}
