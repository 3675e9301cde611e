/*
 * Function2 that renders a panel from the captured actions, block and content. kind 0 calls
 * OrderPanels.OrderParametersPanel, and any other kind calls CalculationScreens.renderLayoutTabs.
 * Each returns Unit.
 */
package app.sketch;

import app.calculation2.CalculationScreens;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class ViewAction implements Function2 {
    public final int kind;

    public final ConstructorEditorActions field;

    public final Function0<Unit> block;

    public final m1.d_2 content;

    public final int flags;

    public ViewAction(ConstructorEditorActions constructorEditorActions, Function0<Unit> block, m1.d_2 composableLambda, int flags, int kind) {
        this.kind = kind;
        this.field = constructorEditorActions;
        this.block = block;
        this.content = composableLambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                ((Integer) p2).getClass();
                // getClass() makes p2 pass the Integer cast, and a null p2 throws. Bit 0 is set on
                // flags before b1.u_2.H in both branches.
                int $changed = this.flags | 1;
                OrderPanels.OrderParametersPanel(this.field, this.block, this.content, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).getClass();
                $changed = this.flags | 1;
                CalculationScreens.renderLayoutTabs(this.field, this.block, this.content, (b1.n_2) p1, b1.u_2.H($changed));
                return Unit.INSTANCE;
        }
    }
}
