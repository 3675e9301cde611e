package app.remote2

import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.apiCall
import com.welnomex.mobile.feature.documents.data.DocumentItem
import documents.api.DocumentApi
import documents.api.deleteDocument

class DocumentRepository(
    private val api: DocumentApi,
) {
    /**
     * Walks [documents] in order and stops at the first failure. A 404 is not treated as a
     * failure, so the walk skips it and continues.
     */
    suspend fun dissolveDocuments(documents: List<DocumentItem>): Outcome {
        // The return inside forEachIndexed exits the function, so no later document is deleted
        // after a stop. An empty list gives NoResult.
        documents.forEachIndexed { index, document ->
            val failure = when (val result = apiCall { api.deleteDocument(document.id) }) {
                is Success -> null
                is FailedResult -> result.failure
            }
            // A 404 counts as already deleted. Any failure that is not a ServerFailure stops the
            // walk.
            if (failure != null && (failure !is ServerFailure || failure.statusCode != 404)) {
                return Stopped(index, failure)
            }
        }
        return NoResult
    }

    private companion object
}
