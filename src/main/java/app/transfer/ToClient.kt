package app.transfer

/// Перевод расхода клиенту. Значение — сумма в копейках.
data class ToClient(
    val expenseId: String,
    val name: String,
    val amountKopecks: Long,
) : ValueProvider {
    /**
     * Returns kopecks as stored, with no unit conversion.
     */
    override fun value() = amountKopecks
}
