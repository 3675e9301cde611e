/*
 * Load state holding the Failure that ended loading, printed as Failed.
 */
package app.lengths

import api.result.Failure

internal data class FailedWithFailure(val failure: Failure) : LoadState {
    override fun toString() = "Failed(failure=$failure)"
}
