/*
 * Carries a Failure as the error case of ApiClient.
 */
package app.order

import api.result.Failure

data class ErrorState<out T>(val failure: Failure) : ApiClient<T> {
    override fun toString(): String = "Error(failure=$failure)"
}
