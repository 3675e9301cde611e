package app.pricing

/** Переменная условия: подпись и единица измерения. */
data class ConditionVariable(
    val label: String,
    val unit: String,
) {
    companion object {
        /** `<variable> <op> <number>`, as the rule validator reads a condition. */
        val pattern = Regex("""^\s*([a-z_0-9]+)\s*(>=|<=|==|>|<)\s*(-?\d+(?:\.\d+)?)\s*$""")

        /** The variables a condition may use, with their label and unit. */
        val table: Map<String, ConditionVariable> = mapOf(
            "area_m2" to ConditionVariable("Площадь", "м²"),
            "width_mm" to ConditionVariable("Ширина", "мм"),
            "height_mm" to ConditionVariable("Высота", "мм"),
            "quantity" to ConditionVariable("Количество", "шт"),
        )
    }
}
