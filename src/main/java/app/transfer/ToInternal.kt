package app.transfer

/// Внутренний перевод по индексу. Значение — сумма в копейках.
data class ToInternal(
    val index: Int,
    val name: String,
    val amountKopecks: Long,
) : ValueProvider {
    /**
     * Returns kopecks as stored, with no unit conversion.
     */
    override fun value() = amountKopecks
}
