package app.lanvitix

/** Readable labels for the material and product types. */
object ProfileLabels {
    val materialLabels: Map<String, String> = mapOf(
        "PVC" to "ПВХ",
        "ALUMINUM" to "Алюминий",
    )

    val windowTypeLabels: Map<String, String> = mapOf(
        "WINDOW" to "Окно",
        "DOOR" to "Дверь",
        "BALCONY_BLOCK" to "Балконный блок",
        "FACADE" to "Фасад",
        "SLIDING" to "Подъёмно-сдвижная система",
    )

    /**
     * How a per-system markup is told apart from "there is no markup at all".
     *
     * Zero is a valid value distinct from null, so both show a `%` and only the caption tells
     * them apart.
     */
    fun markupLabelFor(percent: Int?): MarkupLabel = when (percent) {
        // Null carries no unit, only wording.
        null -> MarkupLabel(
            value = "по правилу компании",
            unit = null,
            note = "Своей наценки у системы нет — цена считается по базовой наценке компании",
        )
        // Zero needs its own caption; any other number, e.g. 15, becomes "15" with "%" and no
        // note.
        0 -> MarkupLabel(
            value = "0",
            unit = "%",
            note = "Ноль задан явно: он отменяет базовую наценку компании для этой системы",
        )
        else -> MarkupLabel(value = "$percent", unit = "%", note = null)
    }

    /**
     * Codes missing from materialLabels fall back to the code itself, e.g. "WOOD" stays "WOOD".
     */
    fun materialLabelFor(type: String): String = materialLabels[type] ?: type
}
