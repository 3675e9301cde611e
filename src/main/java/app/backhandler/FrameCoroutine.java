/*
 * A two-argument suspend lambda: create makes a fresh copy with arity 2 and the same branch, and
 * invoke builds that copy and runs its invokeSuspend with Unit. Kind decides whether the result is
 * Unit or the Choreographer.
 */
package app.backhandler;

import android.view.Choreographer;

import api.Support;

import app.coroutines.SuspendFunctionLambda;

/** Kind 0 finishes at once; any other kind yields the current thread's Choreographer. */
public final class FrameCoroutine extends SuspendFunctionLambda implements za.p_2 {
	public final int kind;

	public FrameCoroutine(int arity, oa.c_2 completion, int kind) {
		super(arity, completion);
		this.kind = kind;
	}

	@Override
	public final oa.c_2 create(Object value, oa.c_2 completion) {
		switch (kind) {
			case 0:
				return new FrameCoroutine(2, completion, 0);
			default:
				// Every nonzero kind is normalised to 1, which still takes the Choreographer
				// branch.
				return new FrameCoroutine(2, completion, 1);
		}
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		switch (kind) {
			case 0:
				{
					// Kind 0 discards what invokeSuspend returns and hands back Unit itself.
					FrameCoroutine coroutine = (FrameCoroutine) create(value, (oa.c_2) completion);
					ka.z_2 unit = ka.z_2.a;
					coroutine.invokeSuspend(unit);
					return unit;
				}
			default:
				return ((FrameCoroutine) create(value, (oa.c_2) completion)).invokeSuspend(ka.z_2.a);
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		switch (kind) {
			case 0:
				{
					Support.checkResult(result);
					return ka.z_2.a;
				}
			default:
				{
					Support.checkResult(result);
					return Choreographer.getInstance();
				}
		}
	}
}
