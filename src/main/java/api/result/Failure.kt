package api.result

/**
 * Why a call failed: no answer ([NetworkFailure]), a 401 ([AuthFailure]) or any other HTTP error ([ServerFailure]).
 */
sealed interface Failure {
    typealias Network = NetworkFailure
    typealias Unauthorized = AuthFailure
    typealias Http = ServerFailure
}

/** The request did not reach the server or no response came back. */
data object NetworkFailure : Failure

/** The server answered 401 and the token refresh did not help. */
data object AuthFailure : Failure

/** The failure family under the names some callers use. */
typealias ApiError = Failure
typealias NetworkError = NetworkFailure
typealias Unauthorized = AuthFailure
typealias HttpFailure = ServerFailure
typealias HttpError = ServerFailure
typealias HttpApiError = ServerFailure
