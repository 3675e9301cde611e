package app.pricing2

import api.result.Failure
import app.money.CurrencyParser
import app.money.InvalidResult
import app.pricing.BendingParams
import app.pricing.BendingSurcharges
import app.pricing.BendingType
import app.numeric.NumberParser
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.Surcharge

/** Состояние экрана: ставки надбавок, загрузка/сохранение, признак редактирования. */
data class SurchargesUiState(
    val loading: Boolean,
    val loadFailure: Failure?,
    val currency: CurrencyMeta?,
    val initial: BendingParams?,
    val fields: BendingParams,
    val canEdit: Boolean,
    val confirming: Boolean,
    val saving: Boolean,
    val error: String?,
    val saved: Boolean,
) {
    /** Ошибки разбора полей; пусто, пока валюта не загружена. */
    val fieldErrors: Map<BendingType, String>
        get() {
            val map = currency?.let { c ->
                buildMap<BendingType, String> {
                    for ((type, raw) in BendingSurcharges.toBendingEntries(fields)) {
                        val result = CurrencyParser.parseAmount(raw, c)
                        if (result is InvalidResult) {
                            put(type, result.message)
                        }
                    }
                    // This runs after the loop and put replaces any earlier entry, so the percent
                    // message wins for ARCH_GLASS.
                    if (BendingSurcharges.parseGlassPercent(fields.archGlassPercent) == null) {
                        put(
                            BendingType.ARCH_GLASS,
                            "Арочная резка: процент от 0 до 100, не больше двух знаков после запятой"
                        )
                    }
                }
            }
            // With no currency, amounts cannot be parsed, so no errors are reported yet.
            return map ?: emptyMap()
        }
    /** Число изменённых ставок; 0, пока данные не загружены или есть ошибки в полях. */
    val countErrors: Int
        get() {
            // The fieldErrors getter rebuilds the map on every access; nothing is cached.
            if (currency == null || initial == null || fieldErrors.isNotEmpty()) return 0
            return BendingSurcharges.buildSurchargeUpserts(fields, initial, currency).size
        }
    /** Есть изменения, которые можно сохранить. */
    val isSaveBlocked: Boolean get() = canEdit && currency != null && !saving && countErrors > 0
    /** Подсказка, почему «Сохранить» недоступна; null — подсказка не нужна. */
    val saveHint: String? get() = when {
        // Checked first so that no hint appears while saving is possible or editing is
        // unavailable.
        !canEdit || currency == null || saving || isSaveBlocked -> null
        fieldErrors.isNotEmpty() -> "Исправьте ставки, отмеченные выше, чтобы сохранить"
        else -> "Измените ставку, чтобы сохранить"
    }
}

/**
 * The state with the server's rates [list] in [currency]: they become the baseline, and the fields
 * too unless [keepFields] (after a failed save, so edits not yet written stay for another try).
 */
internal fun SurchargesUiState.mapSurcharge(list: List<Surcharge>, currency: CurrencyMeta, keepFields: Boolean): SurchargesUiState {
    val arc = BendingSurcharges.findSurchargeOfType("ARC_GLASS_CUTTING", list)
    val loaded = BendingParams(
        BendingSurcharges.formatBendingSurcharge(list, "TERMO", currency),
        BendingSurcharges.formatBendingSurcharge(list, "PLASTIC", currency),
        BendingSurcharges.formatBendingSurcharge(list, "ALUMINIUM", currency),
        // Basis points shown as a percent with up to two decimals: 1250 is "12.5".
        arc?.let { NumberParser.formatScaled(it.percentBps.toLong(), 2) } ?: "0",
    )
    return copy(
        loading = false,
        loadFailure = null,
        currency = currency,
        initial = loaded,
        fields = if (keepFields) fields else loaded,
        saving = false,
    )
}
