/*
 * Deletes documents one at a time and reports where the run stopped, and reads document lists to
 * find a PDF path, a file name or an order's quotations. Document paths are built from the id
 * alone by the private url extension.
 */
package app.remote2

import api.result.AppResult
import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.apiCall
import com.welnomex.mobile.feature.documents.data.DocumentItem
import documents.api.DocumentApi
import documents.api.deleteDocument
import documents.api.listDocuments

class DocumentRepository(
    private val api: DocumentApi,
) {
    /**
     * Walks [documents] in order and stops at the first failure. A 404 is not treated as a
     * failure, so the walk skips it and continues.
     */
    suspend fun dissolveDocuments(documents: List<DocumentItem>): Outcome {
        // index is the list position reported as Stopped.dissolved.
        documents.forEachIndexed { index, document ->
            val failure = when (val result = apiCall { api.deleteDocument(document.id) }) {
                is Success -> null
                is FailedResult -> result.failure
            }
            // Example: for [a, b, c], a 404 on b and a 500 on c give Stopped(2, that failure).
            if (failure != null && (failure !is ServerFailure || failure.statusCode != 404)) {
                return Stopped(index, failure)
            }
        }
        // Reached when each document succeeded or got 404, including an empty list.
        return NoResult
    }

    /**
     * documentId must be in the fetched list, since first throws otherwise.
     */
    suspend fun documentUrl(documentId: String): AppResult<String> =
        when (val result = apiCall { api.listDocuments() }) {
            is Success -> Success(result.value.first { it.id == documentId }.url)
            is FailedResult -> FailedResult(result.failure)
        }

    /**
     * For id 7 the path ends in /7/content.pdf, giving content.pdf.
     */
    suspend fun documentFileName(documentId: String): AppResult<String> =
        when (val result = apiCall { api.listDocuments() }) {
            is Success -> Success(
                result.value.first { it.id == documentId }.url
                    .substringAfterLast('/').substringBefore('?')
            )
            is FailedResult -> FailedResult(result.failure)
        }

    /** The quotations (КП) made for one order. */
    suspend fun orderQuotations(orderId: String): AppResult<List<DocumentItem>> =
        apiCall { api.listDocuments().filter { it.orderId == orderId && it.type == DocumentItem.TYPE_QUOTATION } }

    private companion object
}

/** Where a document's PDF is served (GET /api/v1/documents/{id}/content.pdf). */
private val DocumentItem.url: String get() = "/api/v1/documents/$id/content.pdf"
