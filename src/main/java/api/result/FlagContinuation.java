/*
 * Stores label, result, a flag, a filename and label2 for
 * RefreshErrorHandler.handleRefreshFailure, which it re-enters with null arguments on resume.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

public final class FlagContinuation extends InterceptableContinuation {
	public int label;
	public Object result;

	public boolean flag;

	public String filename;
	public int label2;

	public FlagContinuation(oa.c_2 completion){
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		// Here label2, not label, gets its sign bit set.
		this.label2|=Integer.MIN_VALUE;
		return RefreshErrorHandler.handleRefreshFailure(null,null,false,this);
	}
}
