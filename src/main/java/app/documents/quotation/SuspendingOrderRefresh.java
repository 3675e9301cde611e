/*
 * Holds the suspended state of QuotationController.loadDocument, keeping a document and PDF
 * options between resumptions. It resumes by calling the static method again with this object.
 */
package app.documents.quotation;

import app.coroutines.InterceptableContinuation;
import app.remote2.PdfOptions;

/** Continuation for {@link QuotationController#loadDocument}. */
public final class SuspendingOrderRefresh extends InterceptableContinuation {
    public int label;
    public Object result;
    public Document document;
    public PdfOptions options;
    public final QuotationController sessionScope;

    public SuspendingOrderRefresh(QuotationController quotationController, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.sessionScope = quotationController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes. For example, label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null. Result and label must be set before this call for the
        // re-entered method to read them.
        return QuotationController.loadDocument(this.sessionScope, null, null, this);
    }
}
