package app.pricing2

import api.result.Failure
import app.money.CurrencyParser
import app.money.InvalidResult
import app.pricing.BendingParams
import app.pricing.BendingSurcharges
import app.pricing.BendingType
import com.welnomex.mobile.core.money.CurrencyMeta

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
            return BendingSurcharges.buildSurchargeUpserts(fields, initial, currency).count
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
