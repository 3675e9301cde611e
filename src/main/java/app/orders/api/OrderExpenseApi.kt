package app.orders.api

import api.result.AuthedHttpClient

class OrderExpenseApi(internal val http: AuthedHttpClient) {
    /**
     * Shared prefix for every internal-expense call. orderId is inserted verbatim.
     */
    internal fun internalExpensesPath(orderId: String) = "/api/v1/orders/$orderId/internal-expenses"
}
