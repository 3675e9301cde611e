/*
 * Lists the known stock movement kind codes and maps each code to a display label.
 */
package app.remnants

object MovementKinds {
    val kinds: List<String> = listOf(
        "MANUAL_RECEIPT",
        "MANUAL_ADJUSTMENT",
        "ORDER_CONSUMPTION",
        "REMNANT_RECEIPT",
        "REMNANT_CONSUMPTION",
    )

    /**
     * Returns a Russian label for each listed kind; any other kind is returned unchanged as its
     * own code.
     */
    fun kindLabel(kind: String) = when (kind) {
        "MANUAL_RECEIPT" -> "Ручной приход"
        "MANUAL_ADJUSTMENT" -> "Корректировка"
        "ORDER_CONSUMPTION" -> "Списание в заказ"
        "REMNANT_RECEIPT" -> "Оприходование обрезка"
        "REMNANT_CONSUMPTION" -> "Расход обрезка"
        else -> kind
    }
}
