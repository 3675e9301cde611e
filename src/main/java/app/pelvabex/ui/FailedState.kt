/*
 * Wraps a Failure as a ListState whose equality, hash code and text all come from that failure
 * alone, so equal failures give equal states.
 */
package app.pelvabex.ui

import api.result.Failure

class FailedState(val failure: Failure) : ListState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedState) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int = failure.hashCode()

    override fun toString(): String = "Failed(failure=$failure)"
}
