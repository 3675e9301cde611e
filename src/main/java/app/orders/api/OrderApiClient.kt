package app.orders.api

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.TokenRefresher

public class OrderApiClient(
    public val http: AuthedHttpClient,
) {
    /**
     * Both API wrappers share the same authenticated client.
     */
    internal val customerApi = OrdersApi(this.http)

    internal val orderApi = OrderExpenseApi(this.http)

    internal companion object {
        // Wraps block in ParseOrderMarkupCall and returns the Outcome produced by
        // TokenRefresher.runSuspendCatching.
        suspend fun <T> runRequest(block: suspend () -> T): Outcome<T> {
            val call = ParseOrderMarkupCall(block)
            return TokenRefresher.runSuspendCatching(call)
        }
    }
}
