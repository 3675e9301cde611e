/*
 * Wraps a Failure as a Marker that prints as Error(failure=...).
 */
package app.support2

import api.result.Failure

data class FailureState(
    val failure: Failure,
) : Marker {
    override fun toString(): String = "Error(failure=$failure)"
}
