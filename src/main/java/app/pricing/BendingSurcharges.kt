/*
 * Converts between surcharge records and the text values in BendingParams. The lookups return the
 * first surcharge matching a type and a profile kind, and formatBendingSurcharge renders its
 * amount or "0". buildSurchargeUpserts pairs each bending field of the current and initial params
 * and parses both as money. It emits a FIXED PROFILE_BENDING upsert, keyed through codeByType,
 * whenever the current value parses and differs from the initial one. The arch glass percentage is
 * handled the same way as a PERCENTAGE ARC_GLASS_CUTTING upsert.
 */
package app.pricing

import app.money.CurrencyParser
import app.money.OkMoneyResult
import app.numeric.NumberParser
import app.numeric.ParsedOk
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.Surcharge
import com.welnomex.mobile.feature.pricing.data.UpsertSurchargeRequest

internal object BendingSurcharges {
    /**
     * Profile kind codes sent in upserts. buildSurchargeUpserts calls getValue on this map, so
     * every type returned by toBendingEntries must have an entry here.
     */
    val codeByType: Map<BendingType, String> = mapOf(
        BendingType.BENDING_TERMO to "TERMO",
        BendingType.BENDING_PLASTIC to "PLASTIC",
        BendingType.BENDING_ALUMINIUM to "ALUMINIUM",
    )

    // Parses a percentage with two decimals; only 0..10000 in scaled units is accepted.
    internal fun parseGlassPercent(s: String): Int? {
        // Any result other than ParsedOk yields null.
        val plain = (NumberParser.parse(2, s) as? ParsedOk)?.plain
        if (plain == null) return null
        // With two decimals scaled in, the bound admits 0.00 to 100.00. The range check also keeps
        // the later toInt from truncating.
        val l = NumberParser.parseLongScaled(2, plain)
        return if (l != null) {
            val longValue: Long = l
            (if (0L <= longValue && longValue <= 10000L) l else null)?.toInt()
        } else null
    }

    fun formatBendingSurcharge(
        list: List<Surcharge>,
        profileKind: String,
        meta: CurrencyMeta,
    ): String {
        val surcharge = findSurcharge(
            surchargeType = "PROFILE_BENDING",
            profileKind = profileKind,
            list = list,
        )
        return if (surcharge != null) {
            // A null from formatting falls back to "0", just like a missing surcharge.
            val s1 = CurrencyParser.formatAmount(surcharge.valueCents, meta)
            if (s1 != null) s1 else "0"
        } else "0"
    }

    fun findSurcharge(
        surchargeType: String,
        profileKind: String,
        list: List<Surcharge>,
    ): Surcharge? {
        // List order decides: a later duplicate is ignored, and an empty list gives null.
        for (element in list) {
            val surcharge = element
            if (surcharge.surchargeType == surchargeType && surcharge.profileKind == profileKind) {
                return surcharge
            }
        }
        return null
    }

    /** The first surcharge of [surchargeType] in [list], whatever its profile kind. */
    fun findSurchargeOfType(surchargeType: String, list: List<Surcharge>): Surcharge? =
        list.firstOrNull { it.surchargeType == surchargeType }

    /**
     * Only the three bending amounts are paired here. The arch glass percentage is handled
     * separately because it is a percentage, not money.
     */
    internal fun toBendingEntries(params: BendingParams): List<Pair<BendingType, String>> {
        var entries: Array<Pair<BendingType, String>> =
            arrayOf<Pair<BendingType, String>>(
                Pair<BendingType, String>(
                    BendingType.BENDING_TERMO,
                    params.bendingTermo,
                ),
                Pair<BendingType, String>(
                    BendingType.BENDING_PLASTIC,
                    params.bendingPlastic,
                ),
                Pair<BendingType, String>(
                    BendingType.BENDING_ALUMINIUM,
                    params.bendingAluminium,
                ),
            )
        return listOf<Pair<BendingType, String>>(*entries)
    }

    // Collects upserts for every value that parses and differs from the initial one.
    fun buildSurchargeUpserts(
        current: BendingParams,
        initial: BendingParams,
        currency: CurrencyMeta,
    ): List<UpsertSurchargeRequest> {
        return buildList {
            // Each type occurs once, so toMap drops nothing and every current entry finds its
            // initial counterpart.
            val map = toBendingEntries(initial).toMap()
            for (entry in toBendingEntries(current)) {
                val type = entry.first
                val parsed = CurrencyParser.parseAmount(entry.second, currency)
                val ok = parsed as? OkMoneyResult
                val l1: Long? = if (ok != null) ok.minorUnits else null
                // An unparseable current value is skipped, so a cleared or mistyped field never
                // produces an upsert.
                if (l1 != null) {
                    val longValue: Long = l1
                    val initialParsed = CurrencyParser.parseAmount(map.getValue(type), currency)
                    val initialOk = initialParsed as? OkMoneyResult
                    val l: Long? = if (initialOk != null) initialOk.minorUnits else null
                    // A value that cannot be parsed at the start counts as changed. If both values
                    // parse to 500 minor units, nothing is sent. With 500 against 450, an upsert
                    // with valueCents 500 is sent.
                    if (l == null || longValue != l) {
                        add(
                            UpsertSurchargeRequest(
                                surchargeType = "PROFILE_BENDING",
                                profileKind = codeByType.getValue(type),
                                valueType = "FIXED",
                                valueCents = l1,
                            ),
                        )
                    }
                }
            }
            // Same rule as the amounts: the percentage is sent only when it parses in range and
            // differs from the initial one, or when the initial one fails to parse.
            val integer = parseGlassPercent(current.archGlassPercent)
            if (integer != null) {
                val intValue: Int = integer
                val initialInteger = parseGlassPercent(initial.archGlassPercent)
                if (initialInteger == null || intValue != initialInteger) {
                    add(
                        UpsertSurchargeRequest(
                            surchargeType = "ARC_GLASS_CUTTING",
                            valueType = "PERCENTAGE",
                            percentBps = intValue,
                        ),
                    )
                }
            }
        }
    }

}
