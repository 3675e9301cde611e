/*
 * Turns any Failure into an ErrorState, usable wherever a Failure-to-ErrorState function is
 * expected.
 */
package app.calculation2

import api.result.Failure
import app.order.ErrorState

object TileModelMapper : kotlin.Function1<Failure, ErrorState<Nothing>> {
    operator override fun invoke(error: Failure): ErrorState<Nothing> = ErrorState(error)
}
