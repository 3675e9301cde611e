package app.company

// Варианты значений параметров компании: сырое значение → подпись.
object CompanyOptions {
    /**
     * These are lists rather than maps so display order is kept. labelFor takes the first pair
     * whose raw value matches exactly.
     */
    val priceModeOptions = listOf(
        "WITH_PRICES" to "С ценами",
        "WITHOUT_PRICES" to "Без цен",
    )
    val quotationModeOptions = listOf(
        "TOTAL" to "Одной строкой за всё",
        "BY_PRODUCT_TYPE" to "Отдельно по профилям и назначению",
    )
    val productionSpecOptions = listOf(
        "FULL" to "Полное задание",
        "SHORT_4" to "Цеховой лист, 4 на листе",
        "SHORT_6" to "Цеховой лист, 6 на листе",
    )

    // Подпись по сырому value; неизвестное — как есть.
    fun labelFor(raw: String, options: List<Pair<String, String>>): String =
        options.firstOrNull { it.first == raw }?.second ?: raw
}
