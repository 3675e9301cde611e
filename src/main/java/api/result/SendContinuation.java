/*
 * Bound to one AuthedHttpClient, it saves label and result. On resume it sets label's sign bit and
 * calls that client's downloadBytes with null arguments and itself.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

public final class SendContinuation extends InterceptableContinuation {
	public Object result;
	public int label;
	public final AuthedHttpClient client;

	public SendContinuation(AuthedHttpClient client,InterceptableContinuation completion){
		super(completion);
		this.client=client;
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return this.client.downloadBytes(null,null,this);
	}
}
