/*
 * Holds the arguments of a ColoredText call and replays them when invoked with a Compose Composer
 * as the first argument, returning Unit.INSTANCE.
 */
package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class IndexedAction implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * Arguments arrive as changed, defaults, color, text, an order different from the ColoredText
     * call in invoke, so callers must match this constructor's order.
     */
    public IndexedAction(int changed, int defaults, long color, String text) {
        this.text = text;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        OrderDetailComposablesKt.ColoredText(text, color, composer, flags, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
