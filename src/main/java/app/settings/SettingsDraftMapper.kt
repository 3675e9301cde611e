/*
 * Converts the tenant settings API response into editable section drafts, and converts the edited
 * drafts back into a partial update request. applyResponse refills the stock, parameters and rate
 * sections named in its reset set. collectValidationErrors checks the parameters form, and
 * buildUpdateRequest runs that check before diffing the draft against the stored response. The
 * stored loaded response is the shared baseline: optional fields it lacks are marked absent in the
 * draft, skipped by validation and never sent.
 */
package app.settings

import app.company.CompanyField
import app.company.CompanyParamsDraft
import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import app.numeric.NumberParser
import app.numeric.ParsedOk
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import kotlinx.serialization.json.JsonPrimitive

// Отображение [TenantSettingsResponse] ↔ драфт секций настроек и обратно, без Compose-состояния.

/** Все секции настроек. */
internal val ALL_FIELDS: Set<TenantSettingsField> = TenantSettingsField.entries.toSet()

/**
 * Применяет ответ API: всегда запоминает его в состоянии, а секции из [reset] заполняет заново
 * значениями из ответа; несохранённое содержимое остальных секций не трогает.
 */
internal fun TenantSettingsUiState.applyResponse(
    response: TenantSettingsResponse,
    reset: Set<TenantSettingsField>,
): TenantSettingsUiState {
    // The response is stored and the loading and failure flags are cleared on every call, even
    // with an empty reset set, so later diffs compare against this response.
    val base = copy(isLoading = false, failure = null, loaded = response)
    val afterStock =
        if (TenantSettingsField.STOCK in reset) {
            // Clearing saving here ends a pending stock save once its response arrives.
            base.copy(
                trackStock = response.trackStock,
                minRemnantInput = response.minUsableRemnantMm.toString(),
                saving = false,
            )
        } else {
            base
        }
    val afterParams =
        if (TenantSettingsField.PARAMS in reset) {
            // Amounts are formatted with the currency from the response itself, not the one
            // currently held in the state.
            val meta = response.currencyMeta
            val optionalValues =
                mapOf(
                    CompanyField.PRODUCTION_COST_FACTOR to
                        response.productionCostFactor?.let {
                            // The factor is shown as a fixed four-decimal number, so 1.25 becomes
                            // 12500 ten-thousandths before formatting.
                            NumberParser.formatScaled(NumberParser.roundHalfUp(it * 10_000.0), 4)
                        },
                    CompanyField.INSTALLER_RATE to
                        response.installerRatePerSqmKopecks?.let { CurrencyParser.formatAmount(it.toLong(), meta) },
                    CompanyField.LOGISTICS to
                        response.logisticsCostKopecks?.let { CurrencyParser.formatAmount(it.toLong(), meta) },
                )
            // Only fields the server returned become editable values; the null ones are recorded
            // in absent below.
            val presentValues = optionalValues.filterValues { it != null }.mapValues { it.value!! }
            val draft =
                CompanyParamsDraft(
                    values =
                        presentValues +
                            mapOf(
                                CompanyField.KERF to response.kerfMm.toString(),
                                CompanyField.TAX to response.taxPercent.toString(),
                                CompanyField.QUOTATION_TERMS to response.quotationTerms.orEmpty(),
                                CompanyField.WASTE_PERCENT to response.suggestionWastePercent.toString(),
                            ),
                    quotationPerM2Mode = response.quotationPerM2Mode,
                    quotationPriceView = response.quotationPriceView ?: "WITH_PRICES",
                    productionSpecView = response.productionSpecView ?: "FULL",
                    absent = optionalValues.filterValues { it == null }.keys,
                )
            // The whole parameters section is rebuilt from this draft alone, so any unsaved edits
            // in it are discarded.
            afterStock.copy(params = ParamsSection(draft = draft))
        } else {
            afterStock
        }
    // Only the input text is reset; the suggestion is carried over unchanged from the current
    // state.
    return if (TenantSettingsField.RATE in reset) {
        // Six decimals are kept, so a rate of 92.5 becomes 92500000 millionths before formatting.
        afterParams.copy(
            rate =
                RateSection(
                    input = NumberParser.formatScaled(NumberParser.roundHalfUp(response.usdExchangeRate * 1_000_000.0), 6),
                    suggestion = rate.suggestion,
                ),
        )
    } else {
        afterParams
    }
}

/** Валюта отличается от значения по умолчанию. */
internal fun TenantSettingsUiState.hasCustomCurrency(): Boolean = currencyMeta() != CurrencyMeta.UNKNOWN

/** Проверка формы «Параметров расчёта»; поля, отсутствовавшие в ответе сервера, пропускаем. */
internal fun TenantSettingsUiState.collectValidationErrors(): Map<CompanyField, String> {
    val draft = params.draft
    val meta = currencyMeta()
    val errors = mutableMapOf<CompanyField, String>()
    // A null result covers both unparsable text and values outside 1.0000 to 9.9999.
    val zip = parseCostFactor(draft.values[CompanyField.PRODUCTION_COST_FACTOR].orEmpty())
    if (zip == null) {
        errors[CompanyField.PRODUCTION_COST_FACTOR] =
            "Коэффициент: число от 1.0 до 9.9999, не больше четырёх знаков после запятой."
    }
    putIntIfOutOfRange(errors, draft, CompanyField.KERF, 1..20, "Ширина реза: целое от 1 до 20 мм.")
    putIntIfOutOfRange(errors, draft, CompanyField.TAX, 0..100, "Налог: целое число от 0 до 100 %.")
    putIntIfOutOfRange(errors, draft, CompanyField.WASTE_PERCENT, 1..99, "Отход: целое от 1 до 99 %.")
    // The master's rate is capped at Int.MAX_VALUE minor units, and the logistics amount below at
    // 10000000.
    putLongIfOutOfRange(
        errors, draft, CompanyField.INSTALLER_RATE, meta, Int.MAX_VALUE.toLong(), "Зарплата мастера за м²",
    )
    putLongIfOutOfRange(errors, draft, CompanyField.LOGISTICS, meta, 10_000_000L, "Логистика на изделие")
    // The length counts characters of the untrimmed text.
    if (draft.values[CompanyField.QUOTATION_TERMS].orEmpty().length > 2000) {
        errors[CompanyField.QUOTATION_TERMS] = "Условия КП: не более 2000 символов."
    }
    // Поля, отсутствовавшие в ответе сервера, не проверяем.
    return errors.filterKeys { it !in draft.absent }
}

/**
 * Собирает частичный патч только с полями, изменёнными относительно сохранённого ответа,
 * либо `null`, если ответа нет, валидация не пройдена или ничего не изменилось.
 * Коэффициент и денежные поля, которых не было в ответе, не отправляются.
 */
internal fun TenantSettingsUiState.buildUpdateRequest(): UpdateTenantSettingsRequest? {
    // Without a stored response there is nothing to diff against, so no request is built.
    val loaded = this.loaded ?: return null
    // Any single error blocks the whole request, so a partly valid form sends nothing.
    if (collectValidationErrors().isNotEmpty()) return null
    val draft = params.draft
    val meta = currencyMeta()
    val zipRaw = parseCostFactor(draft.values[CompanyField.PRODUCTION_COST_FACTOR].orEmpty())
    // Amounts are read with the state's currency; for absent fields a failed parse simply yields
    // null here.
    val installer = (CurrencyParser.parseAmount(draft.values[CompanyField.INSTALLER_RATE].orEmpty(), meta) as? OkMoneyResult)?.minorUnits
    val logistics = (CurrencyParser.parseAmount(draft.values[CompanyField.LOGISTICS].orEmpty(), meta) as? OkMoneyResult)?.minorUnits
    // Blank terms become null before they are compared with the stored terms.
    val termsText = draft.values[CompanyField.QUOTATION_TERMS].orEmpty().ifBlank { null }
    val request =
        UpdateTenantSettingsRequest(
            productionCostFactor =
                zipRaw
                    ?.takeIf { loaded.productionCostFactor != null }
                    ?.takeIf { it != loaded.productionCostFactor?.let { f -> NumberParser.roundHalfUp(f * 10_000.0) } }
                    ?.let { JsonPrimitive(NumberParser.formatScaled(it, 4)) },
            kerfMm =
                draft.values[CompanyField.KERF].orEmpty().trim().toIntOrNull()
                    ?.takeIf { it != loaded.kerfMm },
            quotationTerms = termsText?.takeIf { it != loaded.quotationTerms },
            quotationPerM2Mode =
                draft.quotationPerM2Mode.takeIf { it != loaded.quotationPerM2Mode },
            quotationPriceView =
                draft.quotationPriceView.takeIf { it != (loaded.quotationPriceView ?: "WITH_PRICES") },
            productionSpecView =
                draft.productionSpecView.takeIf { it != (loaded.productionSpecView ?: "FULL") },
            taxPercent =
                draft.values[CompanyField.TAX].orEmpty().trim().toIntOrNull()
                    ?.takeIf { it != loaded.taxPercent },
            installerRatePerSqmKopecks =
                installer?.takeIf {
                    // The amount is sent only when the response had a value for it and the new one
                    // differs, so an absent field stays out of the request.
                    loaded.installerRatePerSqmKopecks != null && it != loaded.installerRatePerSqmKopecks
                },
            logisticsCostKopecks =
                logistics?.takeIf { loaded.logisticsCostKopecks != null && it != loaded.logisticsCostKopecks },
            suggestionWastePercent =
                draft.values[CompanyField.WASTE_PERCENT].orEmpty().trim().toIntOrNull()
                    ?.takeIf { it != loaded.suggestionWastePercent },
        )
    // A request equal to one built with no arguments means no field changed, so null is returned
    // instead of an empty patch.
    return request.takeIf { it != UpdateTenantSettingsRequest() }
}

/** The cost factor as ten-thousandths: 1.0 to 9.9999 with at most four decimals, or null. */
private fun parseCostFactor(raw: String): Long? {
    // Both parse steps must succeed, and a failure at either one gives null.
    val parsed = NumberParser.parse(4, raw) as? ParsedOk ?: return null
    val scaled = NumberParser.parseLongScaled(4, parsed.plain) ?: return null
    // 1.0 gives 10000 and 9.9999 gives 99999, while 10.0 would give 100000 and is rejected.
    return scaled.takeIf { it in 10_000L..99_999L }
}

/** Adds [message] for [field] unless its trimmed text is a whole number in [range]. */
private fun putIntIfOutOfRange(
    errors: MutableMap<CompanyField, String>,
    draft: CompanyParamsDraft,
    field: CompanyField,
    range: IntRange,
    message: String,
) {
    // Trimmed text "5" passes for the range 1..20, while "5.0" or an empty field fails toIntOrNull
    // and gets the message.
    val value = draft.values[field].orEmpty().trim().toIntOrNull()
    if (value == null || value !in range) errors[field] = message
}

/** Adds an error for [field] unless its text is an amount of the currency from 0 to [max] minor units. */
private fun putLongIfOutOfRange(
    errors: MutableMap<CompanyField, String>,
    draft: CompanyParamsDraft,
    field: CompanyField,
    meta: CurrencyMeta,
    max: Long,
    label: String,
) {
    // An amount over the cap puts the formatted limit in the message, InvalidResult supplies its
    // own message, and any other parse result asks for an amount.
    when (val parsed = CurrencyParser.parseAmount(draft.values[field].orEmpty(), meta)) {
        is OkMoneyResult -> if (parsed.minorUnits > max) {
            errors[field] = "$label: не больше ${CurrencyParser.formatAmount(max, meta)}."
        }
        is InvalidResult -> errors[field] = "$label: ${parsed.message}."
        else -> errors[field] = "$label: введите сумму."
    }
}
