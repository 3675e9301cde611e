/*
 * Carries label and result for TokenRefresher.runSuspendCatching. On resume it sets label's sign
 * bit and re-enters that method with null and itself.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

public final class RefreshSuspendA extends InterceptableContinuation {
	public int label;
	public Object result;
	public RefreshSuspendA(oa.c_2 completion){
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return TokenRefresher.runSuspendCatching(null,this);
	}
}
