/*
 * Builds one Function1 whose behaviour is chosen by the integer kind, and casts the captured
 * target and the call's input to the types that branch expects. The accessibility branches write a
 * content description, a state description or the disabled flag onto a SemanticsPropertyReceiver,
 * taking them from the target's fields. Kind 21 swaps in an updated notification, republishes the
 * visible items and may request the next page. Kind 22 turns a failure into a user message on a
 * copied state. Kind 23 records how many tickets were not returned and wraps the returned list.
 */
package app.flow


import com.welnomex.mobile.feature.notifications.data.NotificationItem
import com.welnomex.mobile.feature.support.data.SupportTicketListResponse

import ui.DescribedItem
import ui.SelectableOption
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.stateDescription
import app.order.ApiClient


@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * The extra argument is discarded, so this constructor behaves exactly like the two-argument
     * one.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * A wrong pairing of kind with target or input types fails with ClassCastException. The
     * semantics branches return Unit, while 22 and 23 return a value the caller must use.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        10 -> {
            (input as SemanticsPropertyReceiver).contentDescription = "Не удалось показать раскладку"
            Unit
        }
        14 -> {
            val tappable = target as ui.SelectableChip
            val parent = input as SemanticsPropertyReceiver
            parent.stateDescription =
                if (tappable.selected) "Выбрано" else "Не выбрано"
            Unit
        }
        15 -> {
            val clickable = target as ui.ClickableItem
            val parent = input as SemanticsPropertyReceiver
            // An enabled item leaves the receiver untouched; this branch never clears disabled.
            if (!clickable.enabled) {
                parent.disabled()
            }
            Unit
        }
        16 -> {
            val toggleable = target as SelectableOption
            val selectionValue = input as SemanticsPropertyReceiver
            selectionValue.stateDescription =
                if (toggleable.selected) "Выбрано" else "Не выбрано"
            Unit
        }
        19 -> {
            val state = target as ui.SelectableRow
            val parent = input as SemanticsPropertyReceiver
            parent.stateDescription =
                if (state.selected) "Выбрано" else "Не выбрано"
            Unit
        }
        20 -> {
            val state = target as DescribedItem
            val parent = input as SemanticsPropertyReceiver
            parent.contentDescription = state.description
            Unit
        }
        21 -> {
            val state = target as app.notifications.ui.NotificationsViewModel
            // This local shadows the target property for the rest of the branch and holds the
            // updated notification.
            val target = input as NotificationItem
            // Every item whose id matches is replaced. With no match, the list is rebuilt
            // unchanged.
            val stateNotifications = (state.items as Iterable<NotificationItem>).map { item ->
                if (item.id == target.id) target else item
            }
            state.items = stateNotifications
            // visibleItems is read after items is assigned, so the published result includes the
            // replacement.
            state.notificationsFlow.value = ApiClient.toResult(state.visibleItems())
            // When the visible list is empty but more pages remain, the next page is loaded so the
            // screen is not left blank.
            if (state.visibleItems().isEmpty() && (state.hasMoreState.value as Boolean)) {
                state.loadMore()
            }
            Unit
        }
        22 -> {
            val state = target as app.support2.NewTicketViewModel
            val er = input as api.result.Failure
            val gv = state.state.value
            val nv = when (er) {
                is api.result.NetworkFailure -> {
                    "Нет связи. Проверьте интернет и повторите"
                }
                is api.result.AuthFailure -> {
                    "Не удалось подтвердить вход. Проверьте связь и повторите"
                }
                is api.result.ServerFailure -> {
                    // Server failures are checked in order: status 429 first, then the validation
                    // error code, then a generic message.
                    if (er.statusCode == 429) {
                        "Достигнут дневной лимит обращений компании. Ответьте в открытом обращении или напишите завтра"
                    } else if (er.errorCode == "VALIDATION_ERROR") {
                        "Проверьте тему (5–200 символов) и описание (10–5000 символов)"
                    } else {
                        "Не удалось отправить обращение. Попробуйте ещё раз"
                    }
                }
            }

            // Nothing is written to state here; the copy with submitting cleared and the message
            // set is the result.
            gv.copy(submitting = false, error = nv)
        }
        23 -> {
            val state = target as app.support2.TicketListViewModel
            val res = input as SupportTicketListResponse
            val num = state.hidden
            // For example, total 25 with 20 items returned gives 5; total 18 with 20 items gives
            // -2, which is clamped to 0.
            val deficit = res.meta.total - res.data.size
            val safeDeficit = if (deficit >= 0L) deficit else 0L
            num.value = safeDeficit
            ApiClient.toResult(res.data)
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
