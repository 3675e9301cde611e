/*
 * Function2 that renders one of six composables taking a text and a callback, chosen by kind. The
 * targets are 0 BoardComposables.renderTextButton, 1 UiHelpers.RetryButton, 2
 * OrderDetailComposablesKt.renderClientField, 3 OrderDetailComposablesKt.TextActionButton, 4
 * StockUiKt.errorWithRetry, and any other value WizardComposables.titleRow. Each branch passes
 * text, block and flags with bit 0 set, then returns Unit.
 */
package app.sketch;

import app.actions.UiHelpers;
import app.calculation2.WizardComposables;
import app.formula.StockUiKt;
import app.orders.ui.OrderDetailComposablesKt;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class MultiAction implements Function2 {
    public final int kind;

    public final String text;

    public final Function0<Unit> block;

    public final int flags;

    public MultiAction(String str, Function0<Unit> block, int flags, int kind) {
        this.kind = kind;
        this.text = str;
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // kind is set only by the constructor, so one instance always renders the same target.
        // Negative values and values above 4 both reach titleRow.
        switch (this.kind) {
            case 0:
                ((Integer) p2).getClass();
                int $changed = this.flags | 1;
                BoardComposables.renderTextButton(this.text, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).getClass();
                $changed = this.flags | 1;
                UiHelpers.RetryButton(this.text, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            case 2:
                ((Integer) p2).intValue();
                $changed = this.flags | 1;
                OrderDetailComposablesKt.renderClientField(this.text, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            case 3:
                ((Integer) p2).getClass();
                $changed = this.flags | 1;
                OrderDetailComposablesKt.TextActionButton(this.text, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            case 4:
                ((Integer) p2).getClass();
                $changed = this.flags | 1;
                StockUiKt.errorWithRetry(this.text, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                $changed = this.flags | 1;
                WizardComposables.titleRow(this.text, this.block, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
        }
    }
}
