/*
 * Continuation for LayoutWalker.renderPageAsync. invokeSuspend records the resume value in result,
 * sets the sign bit of state, leaving its other bits, and re-enters renderPageAsync(0, 0, this) on
 * owner.
 */
package app.document.ui;

import app.geometry.LayoutWalker;

public final class PagerContinuation extends qa.c_2 {
    public int stepI;
    public int stepJ;
    public vb.a_2 pending;
    public Object result;
    public int state;
    public final LayoutWalker owner;

    public PagerContinuation(LayoutWalker layoutWalker, qa.c_2 continuation) {
        this.owner = layoutWalker;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.renderPageAsync(0, 0, this);
    }
}
