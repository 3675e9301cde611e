/*
 * Sends the view model's api and customerId with a mode code as a CustomerRequestCall through
 * runSuspendCatching; requestBlock wraps the same call in a lambda.
 */
package app.customers

import api.result.Outcome
import api.result.runSuspendCatching
import customer.api.CustomerRequestCall

internal suspend fun CustomerDetailViewModel.requestCustomer(mode: Int): Outcome<Any> =
    runSuspendCatching(CustomerRequestCall(api, customerId, mode))

/** Suspend block running the customer request [mode]. */
internal fun CustomerDetailViewModel.requestBlock(mode: Int): suspend () -> Outcome<Any> =
    { requestCustomer(mode) }
