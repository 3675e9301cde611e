/*
 * Checks the stick-length settings form and builds its save request. buildStickLengthRequest
 * parses the surcharge as a money amount and runs parseAndValidate on each of the four
 * whole-number fields. Every failed check writes one message per field into the shared errors map.
 * stickLengthDraftOf works the other way, turning a saved item into the form's text.
 */
package app.pelvabex.ui

import app.actions.UiHelpers2.formatMoney
import app.lanvitix.RecordModel
import app.lanvitix.StickField
import app.lanvitix.StickLengthDraft
import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest

// Checks of the stick-length settings form (moved here from app/order/ui/CatalogScreens.7.kt).

internal fun parseAndValidate(digits: String, model: RecordModel, errors: LinkedHashMap<RecordModel, String>): Int? {
    // Surrounding spaces are dropped first, so " 6000 " is read as 6000.
    val raw = digits.trim()
    // A sign or a decimal point makes the text non-numeric, so "-5" or "6000.5" get the fallback
    // message.
    val numeric = raw.isNotEmpty() && raw.all { it.isDigit() }
    // A string of digits too long for an Int gives null here and then fails the checks below.
    val value = if (numeric) raw.toIntOrNull() else null
    val threshold = model == RecordModel.ThresholdMm
    val range = model == RecordModel.LengthFromMm || model == RecordModel.LengthUpToMm
    val fallback = if (threshold) "Порог — целое число хлыстов от 1 до 1000." else "Целое число миллиметров, например 6000."
    // The cases run in order. The two length fields must lie in 1000..18000, so 500 gets the
    // length message. Any other field only needs a value of at least 1, so "0" gets the fallback.
    val message = when {
        !numeric                                              -> fallback
        range && (value == null || value !in 1000..18000)     -> "Длина — от 1000 до 18000 мм"
        range                                                 -> null
        value != null && value >= 1                           -> null
        else -> fallback
    }
    // A second message for the same key replaces the first; the map keeps the order in which keys
    // were first added.
    if (message != null) errors[model] = message
    // The value is returned only when its field raised no message.
    return if (message == null) value else null
}


/** The form for [item]: its current values as text, the surcharge in [currency] (empty when it has none). */
internal fun stickLengthDraftOf(item: StickLengthItem, currency: CurrencyMeta): StickLengthDraft =
    StickLengthDraft(
        surcharge = item.surchargeKopecks?.let { CurrencyParser.formatAmount(it, currency) }.orEmpty(),
        min = item.minStickLengthMm.toString(),
        max = item.maxStickLengthMm.toString(),
        step = item.stepMm.toString(),
        threshold = item.minSticksForCustomLength.toString(),
    )

/**
 * The request for [draft], or null with a message per wrong field in [errors]. The surcharge is an
 * amount in [currency], at most [maxSurchargeKopecks] when the server gives a bound.
 */
internal fun buildStickLengthRequest(
    draft: StickLengthDraft,
    currency: CurrencyMeta,
    maxSurchargeKopecks: Long?,
    errors: LinkedHashMap<StickField, String>,
): StickLengthSettingsRequest? {
    // A parsed amount above the server's bound becomes an error that shows the bound; with no
    // bound any parsed amount passes. A result that is neither kind gives null and adds no
    // message.
    val surcharge = when (val parsed = CurrencyParser.parseAmount(draft.surcharge, currency)) {
        is OkMoneyResult ->
            if (maxSurchargeKopecks != null && parsed.minorUnits > maxSurchargeKopecks) {
                errors[StickField.SurchargeRub] = "Надбавка — не больше " + formatMoney(maxSurchargeKopecks, currency)
                null
            } else parsed.minorUnits
        is InvalidResult -> { errors[StickField.SurchargeRub] = parsed.message; null }
        else -> null
    }
    // All four fields are checked even when the surcharge has failed, so one pass reports every
    // wrong field.
    val min = parseAndValidate(draft.min, StickField.LengthFromMm, errors)
    val max = parseAndValidate(draft.max, StickField.LengthUpToMm, errors)
    val step = parseAndValidate(draft.step, StickField.StepMm, errors)
    val threshold = parseAndValidate(draft.threshold, StickField.ThresholdMm, errors)
    // A request is built only when all five values parsed.
    if (surcharge == null || min == null || max == null || step == null || threshold == null) return null
    return StickLengthSettingsRequest(surcharge, min, max, step, threshold)
}
