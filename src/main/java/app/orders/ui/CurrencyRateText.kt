/*
 * Builds the display text for a currency rate from a JSON object. The text is a "1 base = rate
 * quote" line followed by status lines saying where the rate came from. Every field is read
 * through stringField, so a missing or null field becomes an empty string. Source codes joined by
 * '+' are shown by their bankNames display names, and unknown codes are kept as they are. The
 * cross-rate and fallback notes take precedence, and a source note is added only when neither of
 * them applies.
 */
package app.orders.ui

import app.order.formatIsoDate
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

internal object CurrencyRateText {
    // Rate line followed by a note on where the rate comes from.
    fun formatRate(json: JsonObject): String {
        val base = stringField("baseCurrency", json)
        val rate = stringField("quoteUnitsPerBaseUnit", json)
        val quote = stringField("quoteCurrency", json)
        // A missing field leaves a gap in this line, for example "1 USD =  RUB" when the rate
        // field is missing.
        val lines = mutableListOf("1 $base = $rate $quote")
        val source = stringField("source", json)
        val fallbackFrom = stringField("fallbackFrom", json)
        val statusLines = mutableListOf<String>()

        // Comparing with true means a missing flag, a null flag or a non-boolean flag all count as
        // false.
        if (json["crossViaRub"]?.jsonPrimitive?.booleanOrNull == true) {
            statusLines += "Расчёт по курсам ЦБ РФ через рубль"
        }
        // Either the flag or a non-blank fallbackFrom marks a fallback, so the cross-rate line and
        // the fallback line can both appear.
        val isFallback = json["fallback"]?.jsonPrimitive?.booleanOrNull == true || fallbackFrom.isNotBlank()
        if (isFallback) {
            statusLines += unavailableRateMessage(fallbackFrom)
        }
        if (statusLines.isEmpty()) {
            // && binds tighter than ||, so sourceKind is checked only when source is blank; source
            // "" with sourceKind "MANUAL" gives the manual note.
            if (source == "MANUAL" || source.isBlank() && stringField("sourceKind", json) == "MANUAL") {
                statusLines += "Курс указан вручную"
            } else if (source.isNotBlank()) {
                // For example, source "CBR_RF+NBK_KZ" gives "Источник: ЦБ РФ и Нацбанк
                // Казахстана", followed by ", на" and the formatted date when rateDate is not
                // blank.
                statusLines += "Источник: ${joinSourceNames(source)}" + stringField("rateDate", json).takeIf { it.isNotBlank() }?.let { ", на ${formatIsoDate(it)}" }.orEmpty()
            } else {
                statusLines += "Курс ЦБ"
            }
        }
        lines += statusLines
        return lines.joinToString("\n")
    }

    fun unavailableRateMessage(fallbackFrom: String): String {
        // A blank fallbackFrom falls back to a generic national-bank wording instead of named
        // sources.
        val from = if (fallbackFrom.isBlank()) "национального банка" else joinSourceNames(fallbackFrom)
        return "Курс $from на эту дату недоступен — подставлен расчёт по курсам ЦБ РФ. Проверьте курс перед сохранением."
    }

    // Source codes are joined with '+'.
    private fun joinSourceNames(source: String): String =
        source.split('+').joinToString(" и ") { bankNames[it] ?: it }

    // Text of a primitive field; a missing or null field gives an empty string.
    fun stringField(name: String, json: JsonObject): String =
        json[name]?.let { if (it is JsonNull) null else it.jsonPrimitive.content }.orEmpty()

    // Display names of rate sources by code.
    val bankNames = mapOf(
        "CBR_RF" to "ЦБ РФ",
        "NBT_TJ" to "Нацбанк Таджикистана",
        "NBU_UA" to "Нацбанк Украины",
        "NBRB_BY" to "Нацбанк Беларуси",
        "NBK_KZ" to "Нацбанк Казахстана",
        "NBKR_KG" to "Нацбанк Кыргызстана",
        "BNM_MD" to "Нацбанк Молдовы",
        "CBU_UZ" to "Центробанк Узбекистана",
        "CBAR_AZ" to "Центробанк Азербайджана",
        "TCMB_TR" to "Центробанк Турции",
        "CBA_AM" to "Центробанк Армении",
        "NBG_GE" to "Нацбанк Грузии",
    )
}
