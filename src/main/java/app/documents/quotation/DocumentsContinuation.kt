/*
 * Continuation for fetching documents through PendingRequestTracker; its fields carry the fetch's
 * locals across suspensions, and invokeSuspend stores the resumed result, then calls
 * fetchDocumentItem again with itself.
 */
package app.documents.quotation

import app.coroutines.InterceptableContinuation
import app.session.state.PendingRequestTracker
import kotlin.jvm.internal.Ref

internal class DocumentsContinuation(
    private val repository: PendingRequestTracker,
    completion: InterceptableContinuation<List<Document>>,
) : InterceptableContinuation<List<Document>>(completion) {
    var title: String? = null
    var cursor: Ref.ObjectRef<*>? = null
    var pageIndex: Int = 0
    var pageCount: Int = 0
    var retries: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets label's top bit, keeping its lower bits.
        label = label or Int.MIN_VALUE
        return repository.fetchDocumentItem(title = null, this@DocumentsContinuation)
    }
}
