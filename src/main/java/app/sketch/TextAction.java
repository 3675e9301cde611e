/*
 * Function2 that draws a text control with an enabled flag and a click block, then returns Unit.
 * kind 0 calls BoardComposables.SwitchRow, and any other kind calls ButtonsKt.ClickableButton.
 */
package app.sketch;

import ka.Unit;
import za.Function0;
import za.Function2;

public final class TextAction implements Function2 {
    public final int kind;

    public final String text;

    public final boolean enabled;

    public final Function0<Unit> block;

    public TextAction(String str, boolean enabled, Function0<Unit> block, int flags, int kind) {
        this.kind = kind;
        this.text = str;
        this.enabled = enabled;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                ((Integer) p2).getClass();
                // $changed is the constant 1 in both branches. getClass() above makes p2 pass the
                // Integer cast, and a null p2 throws.
                int $changed = 1;
                BoardComposables.SwitchRow(this.text, this.enabled, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).getClass();
                $changed = 1;
                ButtonsKt.ClickableButton(this.text, this.enabled, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
        }
    }
}
