/*
 * Holds the state of a suspended retryIfHttpCallable call so that it can be resumed with the
 * delivered result.
 */
package app.http;

import app.network.ktor.KtorNetworkResponseBody;
import app.network.request.RequestData;

import id.ActionHandlerTag;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link KtorNetworkResponseBody#retryIfHttpCallable}.
 */
public final class RetryContinuation extends ContinuationImpl {
    public ActionHandlerTag context;
    public RequestData owner;
    public Object result;
    public int label;

    public RetryContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters retryIfHttpCallable with a null first
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return KtorNetworkResponseBody.retryIfHttpCallable(null, this);
    }
}
