package app.orders.ui

/**
 * Kinds 0–2 map to ADDRESS, NOTE and PHONE; any other kind maps to DATE.
 */
class FieldChangeHandler(
    val listener: OrderFormListener,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> { listener.onFieldChanged(OrderField.ADDRESS, value) }
            1 -> { listener.onFieldChanged(OrderField.NOTE, value) }
            2 -> { listener.onFieldChanged(OrderField.PHONE, value) }
            else -> { listener.onFieldChanged(OrderField.DATE, value) }
        }
    }
}
