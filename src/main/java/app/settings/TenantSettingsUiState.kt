package app.settings

import api.result.Failure
import app.numeric.NumberParser
import app.numeric.ParsedOk
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse

/**
 * Immutable UI snapshot of the settings screen.
 *
 * - [params] feeds the operational form.
 * - [rate] feeds the USD rate control.
 */
data class TenantSettingsUiState(
    val isLoading: Boolean,
    val failure: Failure?,
    val loaded: TenantSettingsResponse?,
    val canEdit: Boolean,
    val readsStickLengths: Boolean,
    val trackStock: Boolean,
    val minRemnantInput: String,
    val saving: Boolean,
    val error: String?,
    val saved: Boolean,
    val params: ParamsSection,
    val rate: RateSection,
) {
    /**
     * Save gate for the stock settings: editable, not mid-save, changed
     * against the loaded values, and with a min-remnant value in range.
     */
    fun canSave(): Boolean =
        canEdit &&
            !saving &&
            hasStockSettingsChanged() &&
            isMinUsableCorrect()

    /** The trimmed min-remnant input (0 when not a number) lies in [SeatLimits.seatRange]. */
    fun isMinUsableCorrect(): Boolean =
        (minRemnantInput.trim().toIntOrNull() ?: 0) in SeatLimits.seatRange

    /** Stock tracking or the min-remnant value differs from the loaded settings. */
    fun hasStockSettingsChanged(): Boolean {
        // Without loaded settings nothing counts as changed, so Save stays off until the load
        // finishes.
        val l = loaded ?: return false
        val trackStockChanged = trackStock != l.trackStock
        // Blank or non-numeric input becomes null here and so differs from the loaded value;
        // canSave still blocks it through isMinUsableCorrect.
        val inputNum = minRemnantInput.trim().toIntOrNull()
        val origNum = l.minUsableRemnantMm
        val minUsableChange = inputNum != origNum
        return trackStockChanged || minUsableChange
    }

    /** Currency meta of the loaded settings, or the fallback when none is known. */
    fun currencyMeta(): CurrencyMeta = loaded?.currencyMeta ?: CurrencyMeta.UNKNOWN

    /** Hint explaining why the params section cannot be saved, or null. */
    fun paramsSaveHint(): String? {
        // The causes are checked in order: unknown currency, then field errors, then no change at
        // all.
        if (canEdit && !params.saving && (!hasCustomCurrency() || buildUpdateRequest() == null)) {
            if (!hasCustomCurrency()) {
                return "Валюта компании неизвестна — обновите экран, чтобы сохранить"
            }
            if (collectValidationErrors().isNotEmpty()) {
                return "Исправьте поля, отмеченные выше, чтобы сохранить"
            }
            return "Измените настройку, чтобы сохранить"
        }
        return null
    }

    /** Hint explaining why the rate cannot be confirmed, or null. */
    fun rateSaveHint(): String? {
        if (canEdit && !rate.saving && !canConfirmRate()) {
            if (!hasRateChanged()) {
                return "Измените курс, чтобы сохранить"
            }
            // All other blocks are already excluded at this point, so the remaining cause is an
            // override that is needed but not yet confirmed.
            return "Подтвердите курс переключателем выше, чтобы сохранить"
        }
        return null
    }

    /**
     * Rate-section Save gate. Confirmable only when opened (`canEdit`),
     * not mid-save, the value differs from the loaded rate, and — when
     * `rate.needsOverride` — the explicit override is acknowledged.
     */
    fun canConfirmRate(): Boolean {
        val r = rate
        return canEdit &&
            !r.saving &&
            hasRateChanged() &&
            (!r.needsOverride || r.overrideConfirmed)
    }

    /**
     * Rate differs from the loaded rate. The input is parsed with six
     * decimals and compared in millionths; unparsable or out-of-range
     * input counts as unchanged.
     */
    fun hasRateChanged(): Boolean {
        val l = loaded ?: return false
        // The first pass checks the format; only its plain form is then scaled to an integer count
        // of millionths.
        val parsed = (
            NumberParser.parse(
                6,
                rate.input,
            ) as? ParsedOk
            )
            ?.let { p ->
                NumberParser.parseLongScaled(6, p.plain)
            }
        parsed ?: return false
        // Accepted range is 1 to 99,999,999.999999. For example, "92.5" becomes 92_500_000.
        if (parsed.toLong() !in 1L until 100_000_000_000_000L) return false
        // Rounding the stored double absorbs float error. For example, 0.1 * 1e6 gives
        // 100000.00000000001, which rounds to 100_000 and so matches an input of "0.1".
        return parsed.toLong() != NumberParser.roundHalfUp(
            l.usdExchangeRate * 1e6,
        )
    }
}
