package parser;

import state.ServicesSectionState;

// Kind 0 builds a parse error message only when it is asked for;
// any other kind runs a services callback unless the section is busy.
public final class DeferredError implements za.a_2 {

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
			// Kind 0 needs arg2 as an ExpectationsHolder with an entry at index and arg3 as a
			// Failure.
			case 0: return "Can not interpret the string '" + this.arg1 + "' as " + ((Expectation)((ExpectationsHolder)this.arg2).expectations.get(this.index)).description + ": " + ((Failure)this.arg3).describe();
			default:
				// Other kinds need arg1 as ServicesSectionState and arg2 as a two-argument
				// callback; while busy, the callback is skipped.
				if(!((ServicesSectionState)this.arg1).busy)
					((za.p_2)this.arg2).invoke(this.index, this.arg3);
				return ka.z_2.a;
		}
	}
}
