package orders

import api.result.Failure
import api.result.NetworkFailure
import app.orders.ui.failureText

/** The order screens' failure texts under the name SuspendActions calls them by. */
object OrderErrors {
    /** A payment code's own text, otherwise the card's. */
    fun message(failure: Failure): String = failureText(failure)

    /** Only an unanswered call may have gone through, so only it is sent again under the same key. */
    fun isRetryable(failure: Failure): Boolean = failure is NetworkFailure
}
