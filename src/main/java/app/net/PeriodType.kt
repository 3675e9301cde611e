package app.net

/** A report period: [apiValue] is what the server takes, [label] what the period buttons show. */
enum class PeriodType(@JvmField val apiValue: String, @JvmField val label: String) {
    WEEK("week", "Неделя"),
    MONTH("month", "Месяц"),
    QUARTER("quarter", "Квартал"),
    YEAR("year", "Год"),
}
