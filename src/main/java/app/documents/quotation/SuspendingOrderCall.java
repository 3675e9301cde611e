/*
 * Holds the suspended state of PendingRequestTracker.submitOrder and resumes it by calling back
 * into that method with this object as the continuation.
 */
package app.documents.quotation;

import app.coroutines.InterceptableContinuation;
import app.session.state.PendingRequestTracker;

/** Continuation for {@link PendingRequestTracker#submitOrder}. */
public final class SuspendingOrderCall extends InterceptableContinuation {
    /**
     * Slot for an action kept between resumptions of submitOrder.
     */
    public ClearOrderAction action;
    public Object result;
    public int label;
    public final PendingRequestTracker owner;

    public SuspendingOrderCall(PendingRequestTracker pendingRequestTracker, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.owner = pendingRequestTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is the sign bit, so OR-ing it leaves the lower 31 bits of label as
        // they were. For example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Result and label are set before this call so the re-entered submitOrder can read them.
        // Every ordinary argument is passed as null.
        return this.owner.submitOrder(null, null, null, this);
    }
}
