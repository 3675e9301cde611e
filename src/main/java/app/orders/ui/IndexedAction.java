package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class IndexedAction implements za.p_2 {
    public final String text;
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order (changed, defaults, color, text) differs from the field order. Callers
     * must match it exactly.
     */
    public IndexedAction(int changed, int defaults, long color, String text) {
        this.text = text;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        b1.n_2 composer = (b1.n_2) p0;
        // defaults is passed raw; only changed gets | 1.
        int flags = b1.u_2.H(changed | 1);
        OrderDetailComposablesKt.ColoredText(text, color, composer, flags, defaults);
        return ka.z_2.a;
    }
}
