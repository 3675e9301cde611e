/*
 * Reads the tenant's current rename request and turns the server's "no request" answer into a
 * successful null. The GET runs inside TokenRefresher.runSuspendCatching, which yields an Outcome.
 * That result is then checked for one specific failure.
 */
package app.network

import api.result.AuthedHttpClient
import api.result.FailedResult
import api.result.Outcome
import api.result.ServerFailure
import api.result.Success
import api.result.TokenRefresher
import com.welnomex.mobile.feature.settings.data.RenameRequestStatus
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class RenameRequestService(val http: AuthedHttpClient) {

    /**
     * GETs /api/v1/tenant/rename-requests/current to read the current rename-request status.
     * A 404 with NO_RENAME_REQUEST is reported as a success without a request.
     */
    suspend fun fetchRenameStatus(): Outcome<RenameRequestStatus?> {
        val result = TokenRefresher.runSuspendCatching {
            val co = http.client
            val builder = HttpRequestBuilder().apply { url("/api/v1/tenant/rename-requests/current") }
            val st = HttpStatement(builder.apply { method = HttpMethod.Get }, co)
            val r = st.execute()
            r.call.body<RenameRequestStatus>()
        }
        // Only a FailedResult carries an error; for a Success this is null, and the result passes
        // through unchanged.
        val fail = (result as? FailedResult)?.error
        // All three checks must hold. For example, a 404 with another code, or NO_RENAME_REQUEST
        // with status 500, is still returned as a failure.
        return if (fail is ServerFailure && fail.status == 404 && fail.code == "NO_RENAME_REQUEST") {
            Success(null)
        } else {
            result
        }
    }

    private companion object
}
