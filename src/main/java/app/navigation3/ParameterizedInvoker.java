/*
 * Replays one of three composables with a captured object and a long when invoked with a composer
 * and an integer. Kind 0 calls NavigationComponents.tabContent, kind 1 calls
 * Glyph.drawGlyphWithColor, and any other kind calls CatalogScreens.showAmountText. The
 * four-argument constructor takes the kind from its last parameter and the flags from key, while
 * the TabGlyph constructor fixes kind 1. Every branch combines changedFlags with 1 through
 * b1.u_2.H.
 */
package app.navigation3;

import app.order.ui.CatalogScreens;
import app.ui3.Glyph;
import app.ui3.TabGlyph;

/**
 * Composable lambda that forwards a captured value and a long to one of
 * three composables chosen by its kind.
 */
public final class ParameterizedInvoker implements za.p_2 {
    public final int cachedLambda;
    public final Object label;
    public final long third;
    public final int changedFlags;

    public ParameterizedInvoker(Object target, long invokeArgument, int key, int state) {
        this.cachedLambda = state;
        this.label = target;
        this.third = invokeArgument;
        this.changedFlags = key;
    }

    public ParameterizedInvoker(TabGlyph errorBody, long status, int key) {
        this.cachedLambda = 1;
        this.label = errorBody;
        this.third = status;
        this.changedFlags = key;
    }

    @Override
    public final Object invoke(Object font, Object value) {
        int kind = this.cachedLambda;
        // label is cast per branch to SymbolFactoryKt, TabGlyph or String. A four-argument
        // construction must therefore pair its kind with an object of the matching type, or the
        // cast throws.
        Object index = this.label;
        ka.z_2 unit = ka.z_2.a;
        b1.n_2 composer = (b1.n_2) font;
        switch (kind) {
            case 0: {
                ((Integer) value).intValue();
                int changed = b1.u_2.H(this.changedFlags | 1);
                NavigationComponents.tabContent((SymbolFactoryKt) index, this.third, composer, changed);
                break;
            }
            case 1: {
                ((Integer) value).getClass();
                int changed = b1.u_2.H(this.changedFlags | 1);
                Glyph.drawGlyphWithColor((TabGlyph) index, this.third, composer, changed);
                break;
            }
            default: {
                ((Integer) value).getClass();
                int changed = b1.u_2.H(this.changedFlags | 1);
                CatalogScreens.showAmountText((String) index, this.third, composer, changed);
                break;
            }
        }
        return unit;
    }
}
