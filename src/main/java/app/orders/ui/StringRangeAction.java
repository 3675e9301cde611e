/*
 * Captures a label, value, modifier, value color and emphasis flag and replays
 * OrderDetailContent.LabelValueRow with them when invoked with a b1.n_2 as its first argument;
 * there is no kind, so every invocation makes the same call.
 */
package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class StringRangeAction implements za.p_2 {
    public final String label;
    public final String value;
    public final s1.p_2 modifier;
    public final long valueColor;
    public final boolean emphasize;
    public final int changed;
    public final int defaults;

    public StringRangeAction(String label, String value, s1.p_2 modifier, long valueColor, boolean emphasize, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.valueColor = valueColor;
        this.emphasize = emphasize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        b1.n_2 composer = (b1.n_2) p0;
        // changed gets bit 0 set before b1.u_2.H, while defaults is passed as stored, e.g. changed
        // 20 becomes 21.
        int flags = b1.u_2.H(changed | 1);
        OrderDetailContent.LabelValueRow(label, value, modifier, valueColor, emphasize, composer, flags, defaults);
        return ka.z_2.a;
    }
}
