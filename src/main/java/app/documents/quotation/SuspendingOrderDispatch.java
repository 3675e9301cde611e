/*
 * Holds the suspended state of QuotationController.savePdf and resumes it by re-entering that
 * method with this object as the continuation.
 */
package app.documents.quotation;

import app.coroutines.InterceptableContinuation;

/** Continuation for {@link QuotationController#savePdf}. */
public final class SuspendingOrderDispatch extends InterceptableContinuation {
    public int label;
    public Object result;
    public Document document;
    public final QuotationController sessionScope;

    public SuspendingOrderDispatch(QuotationController quotationController, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.sessionScope = quotationController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower 31 bits of label. For example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Result is stored first so the re-entered savePdf sees the resumed value. The three
        // ordinary arguments are null.
        return this.sessionScope.savePdf(null, null, null, this);
    }
}
