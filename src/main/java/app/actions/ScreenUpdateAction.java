/*
 * Two-argument callback that renders catalog item labels. It keeps a catalog row and an s1.p_2
 * value, and when invoked with a composer and an Integer it passes them to
 * CatalogComposablesKt.ItemLabels with b1.u_2.H(1) and returns ka.z_2.a.
 */
package app.actions;

import app.catalog.CatalogRow;

public final class ScreenUpdateAction implements za.p_2 {
    public final int caseIndex;
    public final s1.p_2 callback;
    public final CatalogRow viewModel;

    public ScreenUpdateAction(CatalogRow catalogRow, s1.p_2 modifier, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = catalogRow;
        this.callback = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        switch (caseIndex) {
            case 0:
                CatalogComposablesKt.ItemLabels(viewModel, callback, composer, b1.u_2.H(1));
                break;
            default:
                CatalogComposablesKt.ItemLabels(viewModel, callback, composer, b1.u_2.H(1));
                break;
        }
        return ka.z_2.a;
    }
}
