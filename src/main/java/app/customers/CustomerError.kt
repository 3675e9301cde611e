/*
 * Failed-load case of the customer detail state, carrying the request's failure.
 */
package app.customers

import api.result.Failure

data class CustomerError(val failure: Failure) : CustomerDetailState {
    override fun toString(): String = "Error(failure=$failure)"
}
