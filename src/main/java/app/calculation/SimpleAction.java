/*
 * Holds one BreakdownLine and, on each call, passes it with the given composer to
 * CatalogEditScreen's legend-entry or separator function.
 */
package app.calculation;

import app.chart.CatalogEditScreen;

public final class SimpleAction implements za.p_2 {
    public final BreakdownLine $line;
    public final int $variant;

    public SimpleAction(BreakdownLine line, int changed, int variant) {
        this.$variant = variant;
        this.$line = line;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).getClass();
        // Only variant 0 calls renderLegendEntry; any other value calls renderSeparator, and both
        // pass the fixed value 1 to b1.u_2.H.
        switch (i) {
            case 0:
                CatalogEditScreen.renderLegendEntry(this.$line, composer, b1.u_2.H(1));
                break;
            default:
                CatalogEditScreen.renderSeparator(this.$line, composer, b1.u_2.H(1));
                break;
        }
        return ka.z_2.a;
    }
}
