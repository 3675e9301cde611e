/*
 * Forwards a text value to OrderDetailViewModel.updateField under a key chosen by kind: 0 address,
 * 1 note, 2 phone, any other kind order date.
 */
package app.orders.ui

class FieldChangeHandler(
    val listener: OrderDetailViewModel,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> { listener.updateField(OrderFieldKey.ADDRESS, value) }
            1 -> { listener.updateField(OrderFieldKey.NOTE, value) }
            2 -> { listener.updateField(OrderFieldKey.PHONE, value) }
            else -> { listener.updateField(OrderFieldKey.ORDER_DATE, value) }
        }
    }
}
