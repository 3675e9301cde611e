/*
 * Holds fixed lookup tables that map short codes to Russian display names for the settings screen:
 * countries, currencies and rate sources. It also maps waste-mode values to labels. The tables are
 * built once, when the object is first used, and are only read after that.
 */
package app.settings

/**
 * Справочники для экрана настроек.
 */
internal object ReferenceData {
    /**
     * Keys are two-letter country codes. Looking up a code that is not listed returns null, so
     * callers must handle a missing name.
     */
    val countries: Map<String, String> = mapOf(
        "TJ" to "Таджикистан",
        "RU" to "Россия",
        "UZ" to "Узбекистан",
        "KZ" to "Казахстан",
        "KG" to "Киргизия",
        "BY" to "Беларусь",
        "AZ" to "Азербайджан",
        "AM" to "Армения",
        "MD" to "Молдова",
        "UA" to "Украина",
        "TR" to "Турция",
        "GE" to "Грузия",
        "US" to "США",
    )

    /**
     * Keys are three-letter currency codes. EUR has no matching country entry in the table above.
     */
    val currencies: Map<String, String> = mapOf(
        "TJS" to "Сомони",
        "RUB" to "Российский рубль",
        "UZS" to "Узбекский сум",
        "KZT" to "Казахстанский тенге",
        "KGS" to "Киргизский сом",
        "BYN" to "Белорусский рубль",
        "AZN" to "Азербайджанский манат",
        "AMD" to "Армянский драм",
        "MDL" to "Молдавский лей",
        "UAH" to "Украинская гривна",
        "TRY" to "Турецкая лира",
        "GEL" to "Грузинский лари",
        "USD" to "Доллар США",
        "EUR" to "Евро",
    )

    /**
     * Besides central banks, this table names non-bank rate sources: two fallbacks and manual
     * entry. A rate can therefore be labelled by where it came from.
     */
    val centralBanks: Map<String, String> = mapOf(
        "CBR_RF" to "ЦБ РФ",
        "NBT_TJ" to "Нацбанк Таджикистана",
        "CBU_UZ" to "Центробанк Узбекистана",
        "NBK_KZ" to "Нацбанк Казахстана",
        "NBKR_KG" to "Нацбанк Кыргызстана",
        "NBRB_BY" to "Нацбанк Беларуси",
        "CBAR_AZ" to "Центробанк Азербайджана",
        "CBA_AM" to "Центробанк Армении",
        "BNM_MD" to "Нацбанк Молдовы",
        "NBU_UA" to "Нацбанк Украины",
        "TCMB_TR" to "Центробанк Турции",
        "NBG_GE" to "Нацбанк Грузии",
        "FALLBACK_API" to "резервный источник",
        "FALLBACK_CACHED" to "ориентир из справочника",
        "MANUAL" to "введён вручную",
    )

    /**
     * Unknown values fall through to raw. An unmapped mode such as "CUSTOM" is shown as its code
     * instead of going blank.
     */
    fun wasteModeLabel(raw: String): String = when (raw) {
        "FULL_STOCK" -> "Полный хлыст"
        "NO_JUNK" -> "Без отхода (по факту деталей)"
        "WITH_JUNK" -> "Фиксированный % отхода"
        "SMART_STOCK" -> "Умный с остатками"
        else -> raw
    }

}
