/*
 * Function2 that draws a labelled button from text, hint, enabled state and click block. kind 0
 * calls OrderPanels.ToolbarButton, and any other kind calls CalendarKt.navButton. Each returns
 * Unit.
 */
package app.sketch;

import app.ui.compose.CalendarKt;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class LabelAction implements Function2 {
    public final int kind;

    public final String text;

    public final String hint;

    public final boolean enabled;

    public final Function0<Unit> block;

    public LabelAction(String str, String str2, boolean enabled, Function0<Unit> block, int flags, int kind) {
        this.kind = kind;
        this.text = str;
        this.hint = str2;
        this.enabled = enabled;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (kind) {

            // In both branches, getClass() makes p2 pass the Integer cast, and a null p2 throws
            // NullPointerException.
            case 0:

        ((Integer) p2).getClass();


        // 1 | 54 evaluates to 55, and that constant is the value passed through b1.u_2.H in both
        // branches.
        int $changed = 1 | 54;
        OrderPanels.ToolbarButton(this.text, this.hint, this.enabled, this.block, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

            default:

        ((Integer) p2).getClass();


        $changed = 1 | 54;
        CalendarKt.navButton(this.text, this.hint, this.enabled, this.block, (b1.n_2) p1, b1.u_2.H($changed));

        return Unit.INSTANCE;

        }
    }
}
