package app.pricing2


/** Обработчик строковых полей строки с номером [index]; [kind] выбирает поле. */
internal fun CustomRangeEventHandler(target: PricingRulesViewModel, index: Int, kind: Int): (Any?) -> Unit = {
    val value = it as String
    when (kind) {
        // Any kind other than 0 updates the markup, and the value must be a String for every kind.
        0 -> target.updateEditor(IndexedFieldUpdate(index, CustomRangeSumChanged(value)))
        else -> target.updateEditor(IndexedFieldUpdate(index, CustomRangeMarkupChanged(value)))
    }
}
