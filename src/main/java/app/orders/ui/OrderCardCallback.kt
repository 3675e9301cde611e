/*
 * Sends one untyped argument to the order view model, choosing the action by the kind fixed at
 * construction. Kinds 0 and 6 set the deadline and markup fields from a string, and any other kind
 * above 6 sets the negotiated field. Kind 1 raises the deadline mark, kinds 2 and 4 publish the
 * detail unchanged, and 3 and 5 update from it. An argument of the wrong type fails with a cast
 * exception.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderDetail

class OrderCardCallback(
    private val viewModel: OrderDetailViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> viewModel.updateField(OrderFieldKey.DEADLINE, arg as String)
            1 -> {
                val picked = arg as Long?
                val mark = viewModel.deadlineMark
                // A null pick leaves the mark alone. With a stored payload of 100, a pick of 90 is
                // ignored and a pick of 120 is stored.
                if (picked != null) {
                    val last = mark.payload
                    // The mark only moves forward.
                    if (last == null || picked >= last) {
                        mark.payload = picked
                    }
                }
            }
            2 -> viewModel.publishSummary(arg as OrderDetail) { it }
            3 -> viewModel.updateFromDetail(arg as OrderDetail)
            4 -> viewModel.publishSummary(arg as OrderDetail) { it }
            5 -> viewModel.updateFromDetail(arg as OrderDetail)
            6 -> viewModel.updateField(OrderFieldKey.MARKUP, arg as String)
            else -> viewModel.updateField(OrderFieldKey.NEGOTIATED, arg as String)
        }
    }
}
