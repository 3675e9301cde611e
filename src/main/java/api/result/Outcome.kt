package api.result

/**
 * Result of an API call: [Success] with the value or [FailedResult] with the [Failure].
 */
sealed interface Outcome<out T> {

    /** Applies exactly one of the two functions and returns whatever it returns. */
    fun <R> fold(onSuccess: (T) -> R, onFailure: (Failure) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is FailedResult -> onFailure(failure)
    }

    /** The ApiResult.Success / ApiResult.Failure builders name the same two cases. */
    companion object {
        fun <T> Success(value: T): Outcome<T> = api.result.Success(value)
        fun Failure(failure: api.result.Failure): Outcome<Nothing> = FailedResult(failure)
    }
}

/** The successful case of [Outcome]. */
data class Success<out T>(val value: T) : Outcome<T>

/** The result family under the names some callers use. */
typealias ApiResult<T> = Outcome<T>
typealias AppResult<T> = Outcome<T>
typealias ApiSuccess<T> = Success<T>
typealias ApiFailure = FailedResult
typealias Failed = FailedResult
