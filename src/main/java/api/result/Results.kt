package api.result

/**
 * Runs [block] and wraps its value in [Success], or the mapped failure in [FailedResult].
 * Cancellation is not turned into a FailedResult: [FailureMapper.mapToFailure] rethrows it.
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Outcome<T> =
    try {
        Success(block())
    } catch (e: Throwable) {
        FailedResult(FailureMapper.mapToFailure(e))
    }

/** [runSuspendCatching] under the names the call sites use. */
suspend fun <T> apiCall(block: suspend () -> T): Outcome<T> = runSuspendCatching(block)
suspend fun <T> safeApiCall(block: suspend () -> T): Outcome<T> = runSuspendCatching(block)
suspend fun <T> wrapResult(block: suspend () -> T): Outcome<T> = runSuspendCatching(block)
suspend fun <T> suspendCatching(block: suspend () -> T): Outcome<T> = runSuspendCatching(block)

/** [runSuspendCatching] as `ApiCalls.safeCall`. */
object ApiCalls {
    suspend fun <T> safeCall(block: suspend () -> T): Outcome<T> = runSuspendCatching(block)
}

/** Rethrows the exception a resumed coroutine step carries; a value passes. */
fun unwrapFailure(result: Result<*>) {
    result.getOrThrow()
}

/** The text for a 429: how long to wait when the server says, otherwise a plain "later". */
fun retryMessage(retryAfterSeconds: Int?): String =
    if (retryAfterSeconds != null && retryAfterSeconds > 0) {
        "Слишком много попыток. Повторите через $retryAfterSeconds с"
    } else {
        "Слишком много попыток. Подождите немного и повторите"
    }
