/*
 * Successful money parse result, holding the amount in minor units.
 */
package app.money

data class OkMoneyResult(val minorUnits: Long) : ParseResult {
    override fun toString(): String = "Ok(minorUnits=$minorUnits)"
}
