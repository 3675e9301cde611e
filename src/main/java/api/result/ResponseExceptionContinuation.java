/*
 * Keeps label, result and a ResponseException for FailureMapper.mapToFailure. On resume it sets
 * label's sign bit and re-enters that method with null and itself.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

import io.ktor.client.plugins.ResponseException;

public final class ResponseExceptionContinuation extends InterceptableContinuation {
	public int label;
	public Object result;

	public ResponseException exception;

	public ResponseExceptionContinuation(oa.c_2 completion){
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return FailureMapper.mapToFailure(null,this);
	}
}
