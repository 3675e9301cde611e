package production

import documents.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// The documents list CallbackDispatcher's kind 4 downloads a document through, written from that case.

/** Documents with a download status each; [download] fetches one in [scope]. */
interface DocumentsViewModel {
    val isEnabled: Boolean
    val state: StateFlow<DocumentsState>
    val scope: CoroutineScope
    fun setStatus(document: Document, status: Any)
    suspend fun download(document: Document)
}

/** The download status of each document. */
interface DocumentsState {
    val statuses: Map<Document, Any>
}

/** A document being downloaded. */
object DocumentLoading
