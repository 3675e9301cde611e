package app.remote2

import api.result.Failure

/** The walk stopped at the first failure; [dissolved] is the index of the failing document. */
data class Stopped(
    val dissolved: Int,
    val failure: Failure,
) : Outcome
