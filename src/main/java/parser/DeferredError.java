package parser;

import app.orders.ui.ServicesSectionState;

// Kind 0, the parse error message, is kotlinx-datetime's (kept in src/lib-halves);
// any other kind runs a services callback unless the section is busy.
public final class DeferredError implements kotlin.jvm.functions.Function0 {

	public final int kind;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;
	public final int index;

	public DeferredError(int index, int kind, Object arg1, Object arg2, Object arg3) {
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.index = index;
		this.arg3 = arg3;
	}

	@Override
	public final Object invoke() {
		switch(this.kind) {
			default:
				// Other kinds need arg1 as ServicesSectionState and arg2 as a two-argument
				// callback; while busy, the callback is skipped.
				if(!((ServicesSectionState)this.arg1).busy)
					((kotlin.jvm.functions.Function2)this.arg2).invoke(this.index, this.arg3);
				return kotlin.Unit.INSTANCE;
		}
	}
}
