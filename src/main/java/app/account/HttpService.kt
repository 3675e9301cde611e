/*
 * Exposes the account-deletion endpoints as calls that return an Outcome, with runSuspendCatching
 * wrapping each request. The preview goes through a top-level fetchDeletionPreview function. The
 * confirmed deletion builds an AccountDeletionRequest from this service, with a null password
 * turned into an empty string.
 */
package app.account

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.menu.data.DeletionAccepted
import com.welnomex.mobile.feature.menu.data.DeletionPreview

class HttpService(val http: AuthedHttpClient) {
    /** `GET /api/v1/account/deletion-request/preview`: what a deletion would remove. */
    suspend fun fetchDeletionPreview(): Outcome<DeletionPreview> =
        runSuspendCatching { app.actions.fetchDeletionPreview(this) }

    /** `POST /api/v1/account/deletion-request`, confirmed with the account password. */
    suspend fun deleteConfirmed(password: String?, reason: DeletionReason): Outcome<DeletionAccepted> =
        runSuspendCatching { AccountDeletionRequest(this, password.orEmpty(), reason).execute() }

    private companion object
}
