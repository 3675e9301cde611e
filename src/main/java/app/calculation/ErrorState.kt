/*
 * Order-cost state that carries the failure a load returned.
 */
package app.calculation

import api.result.Failure

data class ErrorState(val failure: Failure) : OrderCostState {
    override fun toString(): String = "Error(failure=$failure)"
}
