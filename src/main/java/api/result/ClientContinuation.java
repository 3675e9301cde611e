/*
 * Holds label, result and a saved mc.r_2 client while RefreshErrorHandler.parseErrorResponse is
 * suspended. On resume it re-enters that method with a null argument and itself.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

public final class ClientContinuation extends InterceptableContinuation {
	public int label;
	public Object result;

	public mc.r_2 client;

	public ClientContinuation(oa.c_2 completion){
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return RefreshErrorHandler.parseErrorResponse(null,this);
	}
}
