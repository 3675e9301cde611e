/*
 * Bound to one AuthedHttpClient, it saves label, result and an HttpResponse slot. On resume it
 * sets label's sign bit and re-enters that client's downloadFile with null arguments and itself.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

import io.ktor.client.statement.HttpResponse;

public final class ResponseContinuation extends InterceptableContinuation {
	public Object result;
	public int label;
	public final AuthedHttpClient client;

	public HttpResponse response;

	public ResponseContinuation(AuthedHttpClient client,InterceptableContinuation completion){
		super(completion);
		this.client=client;
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return this.client.downloadFile(null,null,this);
	}
}
