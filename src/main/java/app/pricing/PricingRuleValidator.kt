package app.pricing

import app.numeric.InvalidState
import app.numeric.NumberParser
import app.numeric.ParseErrorKind
import app.numeric.ParseResult
import app.numeric.ParsedOk

/**
 * Error copy for the pricing rule form.
 */
object PricingRuleValidator {
    /** The variables a condition may reference. */
    private val REQUIRED_COLUMNS = listOf("area_m2", "width_mm", "height_mm", "quantity")
    /**
     * The set serves the membership test on conditions, and the list keeps the order shown in
     * error text.
     */
    private val REQUIRED_COLUMN_SET: Set<String> = REQUIRED_COLUMNS.toSet()
    /** <variable> <op> <number>, anchored. */
    private val CONDITION_PATTERN = Regex("""^\s*([a-z_0-9]+)\s*(>=|<=|==|>|<)\s*(-?\d+(?:\.\d+)?)\s*$""")

    /**
     * Hint describing what a markup percent does to the price, or null when the input is not a
     * number. The coefficient is kept in micros (10^6 per unit).
     */
    fun describeMarkup(percentRaw: String): String? {
        val percent = (NumberParser.parse(null, percentRaw) as? ParsedOk)?.value ?: return null
        // A markup of 30 gives (0.3 + 1) × 10^6 = 1_300_000 micros, so priceFor1000 is 1300.
        val coefficient = NumberParser.roundHalfUp((percent / 100.0 + 1.0) * 1_000_000.0)
        val priceFor1000 = NumberParser.roundHalfUp(coefficient / 1_000_000.0 * 1_000.0)
        val percentDisplay = NumberParser.formatScaled(
            NumberParser.roundHalfUp(percent * 1_000_000.0), 6)
        // Adding 500 before dividing by 1000 rounds micros half up to three decimals, so 1_234_567
        // becomes 1235.
        val coefficientText = NumberParser.formatScaled((coefficient + 500L) / 1_000L, 3)
        // A whole coefficient gets ".0" appended so it always reads as a multiplier.
        val coefficientDisplay = if (coefficientText.contains('.')) coefficientText else "$coefficientText.0"
        return "$percentDisplay% → цена ×$coefficientDisplay. " +
            "Например: себестоимость 1000 → цена $priceFor1000."
    }

    /**
     * Numeric field contents normalized to a canonical plain number text ("30.5"). The input
     * must parse.
     */
    fun parseNumberText(s: String): String =
        (NumberParser.parse(null, s) as ParsedOk).plain

    /** The per-field length bound surfaces as plain text; every other invalid state gets [otherErrorMessage]. */
    private fun checkLength(parsed: ParseResult, otherErrorMessage: String): String? {
        val invalid = parsed as? InvalidState
        return if (invalid != null && invalid.reason == ParseErrorKind.TOO_LONG)
            "Слишком длинное число: не больше 15 значащих цифр." else otherErrorMessage
    }

    /**
     * Plain newcomer copy (no debug codes), or null when the draft is valid. `mode` picks
     * which markup rules apply: [MarkupMode.LEGACY] validates only the single base markup,
     * any other mode both split markup percents; conditions are checked identically in all
     * modes.
     */
    fun validateDraft(draft: PricingRuleDraft): String? {
        // The name is trimmed, so a whitespace-only name counts as empty and outer spaces don't
        // count toward 200.
        if (draft.name.trim().isEmpty()) return "Укажите название правила."
        if (draft.name.trim().length > 200) return "Название — не длиннее 200 символов."

        // Only the active mode's fields are checked here, so the other mode's fields may hold
        // anything.
        if (draft.mode == MarkupMode.LEGACY) {
            val base = NumberParser.parse(null, draft.baseMarkupPercent)
            // Values above 1e11, and above 900, are reported as likely typos.
            val percent = if (base !is ParsedOk) {
                return checkLength(base, "Наценка должна быть числом ≥ 0. Например 30 — это +30% к себестоимости.")
            } else {
                base.value
            }
            // This runs before the 900 bound, so such values never reach the coefficient text.
            if (percent > 1e11) return "Наценка ${draft.baseMarkupPercent}% — похоже на опечатку."
            if (percent > 900.0) {
                // For 1000 the coefficient is (10 + 1) × 10^6 = 11_000_000 micros.
                val coeff = NumberParser.formatScaled(
                    NumberParser.roundHalfUp((base.plain.toDouble() / 100.0 + 1.0) * 1_000_000.0), 6)
                return "Наценка ${draft.baseMarkupPercent}% — это цена в ${coeff} раз выше себестоимости. " +
                    "Похоже на опечатку."
            }
        } else {
            val materials = NumberParser.parse(null, draft.markupMaterialsPercent)
            if (materials !is ParsedOk) {
                return checkLength(materials, "Наценка на материалы должна быть числом ≥ 0.")
            }
            val jobs = NumberParser.parse(null, draft.markupJobsPercent)
            if (jobs !is ParsedOk) {
                return checkLength(jobs, "Наценка на работы должна быть числом ≥ 0.")
            }
        }
        for (condition in draft.conditions) {
            // The pattern is anchored, so the whole expression must match, with spaces allowed
            // around parts. The first failing condition is reported.
            val match = CONDITION_PATTERN.find(condition.expression)
            if (match == null) {
                return "Условие «${condition.expression}» не соответствует формату " +
                    "«переменная сравнение число» (например «area_m2 > 3»)."
            }
            val variable = match.groupValues[1]
            val threshold = match.groupValues[3]
            // A negative, non-zero threshold on a known variable is rejected.
            val intColumn = variable in REQUIRED_COLUMN_SET &&
                threshold.startsWith('-') && threshold.any { it in '1'..'9' }
            val multiplyRaw = NumberParser.parse(null, condition.multiply)
            // Zero, negative and unparsable multipliers all fail.
            val multiplyOk = multiplyRaw is ParsedOk && multiplyRaw.value > 0.0
            // An unknown variable is reported before threshold, length and multiplier errors, in
            // that order.
            when {
                variable !in REQUIRED_COLUMNS ->
                    return "Неизвестная переменная «$variable» в условии «${condition.expression}». " +
                        "Допустимо: ${REQUIRED_COLUMNS.joinToString(", ")}."
                intColumn ->
                    return "Порог в условии «${condition.expression}» должен быть числом ≥ 0."
                multiplyRaw is InvalidState && multiplyRaw.reason == ParseErrorKind.TOO_LONG ->
                    return "Слишком длинное число: не больше 15 значащих цифр."
                !multiplyOk ->
                    return "Коэффициент условия «${condition.expression}» должен быть положительным числом."
            }
        }
        return null
    }
}
