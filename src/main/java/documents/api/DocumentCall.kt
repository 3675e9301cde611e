package documents.api

import com.welnomex.mobile.feature.documents.data.DocumentItem
import com.welnomex.mobile.feature.documents.data.DocumentsListResponse
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get

/** Delete a document. The response text is read and discarded. */
suspend fun DocumentApi.deleteDocument(documentId: String) {
    // The body is read as text so the call returns only after the whole response has arrived.
    http.client.delete("/api/v1/documents/$documentId").body<String>()
}

/** Get a single document. */
suspend fun DocumentApi.getDocument(documentId: String): DocumentItem =
    http.client.get("/api/v1/documents/$documentId").body<DocumentItem>()

/** The tenant's documents (GET /api/v1/documents). */
suspend fun DocumentApi.listDocuments(): List<DocumentItem> =
    http.client.get("/api/v1/documents").body<DocumentsListResponse>().data
