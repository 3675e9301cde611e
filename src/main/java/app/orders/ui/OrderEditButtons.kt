package app.orders.ui

import androidx.compose.runtime.Composer
import app.transfer.DeadlineUtils
import app.ui3.linkText
import com.welnomex.mobile.feature.orders.data.OrderDetail

/**
 * The card's editing links, moved out of app.actions.ScreenLambda (its kind 15): address, phone and note;
 * the deadline ("+ Срок сдачи" or "Изменить срок") while the order is open; the order date.
 */
class OrderEditButtons(
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
                val state = first as OrderDetailViewModel
                val order = second as OrderDetail
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The three callbacks (contacts, deadline, date editors) are rebuilt only when state
                    // changes; order is not part of the check.
                    val contactsInvalid = impl.changedInstance(state)
                    var onEditContacts = impl.rememberedValue()
                    if (contactsInvalid || onEditContacts === Composer.Empty) {
                        onEditContacts = OrderViewActions(state, 0)
                        impl.updateRememberedValue(onEditContacts)
                    }
                    linkText(
                        "Изменить адрес, телефон и заметку",
                        onEditContacts as () -> Unit,
                        null,
                        null,
                        composer,
                        6,
                        12,
                    )
                    // The deadline button needs all three: order.deadlineSupported,
                    // rights.deadline, and a status outside DeadlineUtils.closedStatuses.
                    val rights = state.rights
                    if (order.deadlineSupported && rights.deadline) {
                        val status = order.productionStatus
                        if (!DeadlineUtils.closedStatuses.contains(status)) {
                            impl.startReplaceGroup(-1039884349)
                            val deadline = order.deadlineDate
                            // A null or blank deadline shows "+ Срок сдачи"
                            // instead of "Изменить срок".
                            val label = if (deadline != null && !deadline.isBlank()) {
                                "Изменить срок"
                            } else {
                                "+ Срок сдачи"
                            }
                            val deadlineInvalid = impl.changedInstance(state)
                            var onEditDeadline = impl.rememberedValue()
                            if (deadlineInvalid || onEditDeadline === Composer.Empty) {
                                onEditDeadline = OrderViewActions(state, 1)
                                impl.updateRememberedValue(onEditDeadline)
                            }
                            linkText(label, onEditDeadline as () -> Unit, null, null, composer, 0, 12)
                            impl.endReplaceGroup()
                        } else {
                            // Both hidden cases open a group with the same key and close it at
                            // once, keeping the same pairing as the shown case.
                            impl.startReplaceGroup(-1039690227)
                            impl.endReplaceGroup()
                        }
                    } else {
                        impl.startReplaceGroup(-1039690227)
                        impl.endReplaceGroup()
                    }
                    // The date button depends only on rights.orderDate, not on the order's
                    // status.
                    if (state.rights.orderDate) {
                        impl.startReplaceGroup(-1039405461)
                        val dateInvalid = impl.changedInstance(state)
                        var onEditDate = impl.rememberedValue()
                        if (dateInvalid || onEditDate === Composer.Empty) {
                            onEditDate = OrderViewActions(state, 2)
                            impl.updateRememberedValue(onEditDate)
                        }
                        linkText("Изменить дату заказа", onEditDate as () -> Unit, null, null, composer, 6, 12)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(-1039219027)
                        impl.endReplaceGroup()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
    }
}
