/*
 * Runs the given block against itself in the constructor, after its LineSpanProvider and
 * SpanIntervals exist, so the block can already use both.
 */
package app.layout2;

import app.mapping.LambdaDispatcher;
import app.navigation2.LineSpanProvider;
import app.ui.actions.SpanIntervals;

import itemlayout.FormRoutes;

import functions.Function1;

public final class LayoutBuilder extends FormRoutes {
    public final LineSpanProvider measurer;
    public final SpanIntervals spanCache;

    public static final LambdaDispatcher DEFAULT_SIZE = new LambdaDispatcher(19);

    public LayoutBuilder(Function1 block) {
        this.measurer = new LineSpanProvider(this);
        this.spanCache = new SpanIntervals();
        block.invoke(this);
    }

    @Override
    public final SpanIntervals getSpanCache() {
        return this.spanCache;
    }
}
