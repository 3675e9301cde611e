/*
 * Sends a new date for the view model's order: DateKind picks either the deadline endpoint or the
 * order-date endpoint, and each call goes through api.runRequest, whose result setDate returns.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.SetOrderDeadlineRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderDateRequest

/**
 * dateIso is passed on unchanged in the request; nothing here parses or checks it.
 */
internal suspend fun OrderDetailViewModel.setDate(kind: DateKind, dateIso: String) =
    when (kind) {
        DateKind.Target -> {
            val request = SetOrderDeadlineRequest(deadlineDate = dateIso)
            api.runRequest {
                api.setDeadline(orderId, request)
            }
        }
        DateKind.Promise -> {
            val request = UpdateOrderDateRequest(orderDate = dateIso)
            api.runRequest {
                api.updateOrderDate(orderId, request)
            }
        }
    }

/** Which date of the order [setDate] changes: the deadline (Target) or the order date (Promise). */
internal enum class DateKind { Target, Promise }
