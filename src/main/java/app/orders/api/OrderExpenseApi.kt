/*
 * Exposes the internal-expense endpoints of an order as suspend functions. Each function builds a
 * one-shot call object and runs it inside TokenRefresher.runSuspendCatching, so every result
 * reaches the caller as an Outcome. The call classes reach the HTTP client through http and build
 * their URLs from internalExpensesPath, so the shared prefix is defined once here. Create and both
 * move functions pass a caller-chosen idempotency key through, while update and the two previews
 * take none.
 */
package app.orders.api

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.TokenRefresher
import com.welnomex.mobile.feature.orders.data.CreateInternalExpenseRequest
import com.welnomex.mobile.feature.orders.data.FromServiceRequest
import com.welnomex.mobile.feature.orders.data.ToServiceRequest
import com.welnomex.mobile.feature.orders.data.TransferPreview
import com.welnomex.mobile.feature.orders.data.UpdateInternalExpenseRequest

class OrderExpenseApi(internal val http: AuthedHttpClient) {
    /**
     * The call classes append an expense id and an action to this prefix. For example, order "42"
     * and expense "7" give /api/v1/orders/42/internal-expenses/7/to-service.
     */
    internal fun internalExpensesPath(orderId: String) = "/api/v1/orders/$orderId/internal-expenses"

    // The internal-expense calls by the names the editor uses, each as an Outcome.
    suspend fun createInternalExpense(
        orderId: String,
        idempotencyKey: String,
        request: CreateInternalExpenseRequest,
    ): Outcome<ExpenseMutation> =
        TokenRefresher.runSuspendCatching { CreateInternalExpenseCall(this, orderId, idempotencyKey, request).invoke() }

    /**
     * Update is sent as a PATCH and carries no idempotency key.
     */
    suspend fun updateInternalExpense(
        orderId: String,
        expenseId: String,
        request: UpdateInternalExpenseRequest,
    ): Outcome<ExpenseMutation> =
        TokenRefresher.runSuspendCatching { UpdateInternalExpenseCall(this, orderId, expenseId, request).invoke() }

    /**
     * This wraps the servicesVersion in the same ToServiceRequest that
     * moveInternalExpenseToService sends, but posts it through the dryRun=true call with no
     * idempotency key.
     */
    suspend fun previewInternalExpenseMove(
        orderId: String,
        expenseId: String,
        servicesVersion: String,
    ): Outcome<TransferPreview> =
        TokenRefresher.runSuspendCatching { TransferPreviewCall2(this, orderId, expenseId, ToServiceRequest(servicesVersion)).invoke() }

    suspend fun moveInternalExpenseToService(
        orderId: String,
        expenseId: String,
        idempotencyKey: String,
        servicesVersion: String,
    ): Outcome<ExpenseMutation> =
        TokenRefresher.runSuspendCatching {
            TransferToServiceCall(this, orderId, expenseId, idempotencyKey, ToServiceRequest(servicesVersion)).invoke()
        }

    suspend fun previewMoveFromService(orderId: String, request: FromServiceRequest): Outcome<TransferPreview> =
        TokenRefresher.runSuspendCatching { TransferPreviewCall(this, orderId, request).invoke() }

    suspend fun moveFromService(orderId: String, idempotencyKey: String, request: FromServiceRequest): Outcome<ExpenseMutation> =
        TokenRefresher.runSuspendCatching { FromServiceCall(this, orderId, idempotencyKey, request).invoke() }
}
