/*
 * Replays one of two composables with captured arguments when invoked with a composer. Kind 0,
 * from the long-first constructor, calls NavigationComponents.drawTabIcon with a GrabTarget. Kind
 * 1, from the String-first constructor, calls FormulaScreenKt.ColoredText. The modifier field
 * holds whichever object the constructor received, so the cast in invoke must match the kind.
 * changedFlags is combined with 1 through b1.u_2.H, and changedFlagsTwo is passed on as is.
 */
package app.navigation3;

import app.formula.FormulaScreenKt;

/**
 * Composable lambda that forwards a captured value, a modifier and a long
 * to either the tab icon or the coloured text composable.
 */
public final class ModifierAwareInvoker implements za.p_2 {
    public final int kind;
    public final long third;
    public final Object modifier;
    public final s1.p_2 label;
    public final int changedFlags;
    public final int changedFlagsTwo;

    public ModifierAwareInvoker(String target, s1.p_2 messageState, long invokeArgument, int form, int changedFlagsTwo) {
        this.kind = 1;
        this.modifier = target;
        this.label = messageState;
        this.third = invokeArgument;
        this.changedFlags = form;
        this.changedFlagsTwo = changedFlagsTwo;
    }

    public ModifierAwareInvoker(long target, GrabTarget active, s1.p_2 color, int alpha, int coloredBy) {
        this.kind = 0;
        this.third = target;
        this.modifier = active;
        this.label = color;
        this.changedFlags = alpha;
        this.changedFlagsTwo = coloredBy;
    }

    @Override
    public final Object invoke(Object font, Object value) {
        int kind = this.kind;
        Object viewProvider = this.modifier;
        ka.z_2 unit = ka.z_2.a;
        b1.n_2 composer = (b1.n_2) font;
        // Any kind other than 0 casts modifier to String, which would throw for a GrabTarget. Only
        // the constructors set kind, and each pairs it with the matching object.
        switch (kind) {
            case 0: {
                ((Integer) value).getClass();
                int changed = b1.u_2.H(this.changedFlags | 1);
                NavigationComponents.drawTabIcon(this.third, (GrabTarget) viewProvider, this.label, composer, changed, this.changedFlagsTwo);
                break;
            }
            default: {
                ((Integer) value).getClass();
                int changed = b1.u_2.H(this.changedFlags | 1);
                FormulaScreenKt.ColoredText((String) viewProvider, this.label, this.third, composer, changed, this.changedFlagsTwo);
                break;
            }
        }
        return unit;
    }
}
