package com.welnomex.mobile.core.money

import kotlinx.serialization.Serializable

/**
 * Currency display metadata.
 */
@Serializable
data class CurrencyMeta(
    /** Display symbol. */
    val symbol: String,
    /** "before" or "after" — where the symbol sits relative to the amount. */
    val symbolPosition: String,
    /** Number of fraction digits. */
    val decimals: Int,
    /** Thousands separator character. */
    val thousandsSep: String,
    /** Decimal separator character. */
    val decimalSep: String,
) {
    companion object {
        /**
         * Only "before" has a constant here.
         */
        const val SYMBOL_BEFORE = "before"
        /**
         * Every read of Unknown returns this one instance: two fraction digits, space for
         * thousands, comma for decimals.
         */
        val UNKNOWN = CurrencyMeta("", "after", 2, " ", ",")

        /** Default metadata with an empty symbol placed after the amount. */
        val Unknown: CurrencyMeta get() = UNKNOWN
    }
}
