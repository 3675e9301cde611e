package app.calculation2;

import app.sketch.WorkFieldSummary;

/**
 * Re-runs WeightedRow.TextRow with the seven stored arguments in parameter order. The
 * constructor's changed is not stored, so the re-run always receives fixed flags of 1.
 */
public final class RowInvoker implements za.p_2 {
    public final WorkFieldSummary f$0;
    public final String f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final String f$4;
    public final za.a_2 f$5;
    public final s1.p_2 f$6;

    public RowInvoker(WorkFieldSummary workFieldSummary, String str, boolean enabled, boolean selected, String str2, za.a_2 onAction, s1.p_2 modifier, int changed) {
        this.f$0 = workFieldSummary;
        this.f$1 = str;
        this.f$2 = enabled;
        this.f$3 = selected;
        this.f$4 = str2;
        this.f$5 = onAction;
        this.f$6 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        WeightedRow.TextRow(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, b1.u_2.H(1));
        return ka.z_2.a;
    }
}
