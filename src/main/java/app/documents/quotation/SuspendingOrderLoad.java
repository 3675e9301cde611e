/*
 * Holds the suspended state of the static QuotationController.updateFromDocument and resumes it
 * through that method. The id field keeps a string between resumptions.
 */
package app.documents.quotation;

import app.coroutines.InterceptableContinuation;

/** Continuation for {@link QuotationController#updateFromDocument}. */
public final class SuspendingOrderLoad extends InterceptableContinuation {
    public int label;
    public Object result;
    public String id;
    public final QuotationController sessionScope;

    public SuspendingOrderLoad(QuotationController quotationController, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.sessionScope = quotationController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit. The lower 31 bits of label stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static method with the stored controller, a null argument and this object,
        // after result has been recorded.
        return QuotationController.updateFromDocument(this.sessionScope, null, this);
    }
}
