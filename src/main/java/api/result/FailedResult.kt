package api.result

/**
 * toString delegates to the failure's own toString, so ServerFailure's message stays out.
 */
data class FailedResult(val failure: Failure) : Outcome<Nothing> {

    /** The failure under the name most callers read. */
    val error: Failure get() = failure

    override fun toString(): String = "Failed(failure=$failure)"
}
