package app.ui.screens;

import app.orders.ui.OrderPositionComposablesKt;
import app.ui.widgets.ChipStyle;
import app.ui.widgets.ProgressWidgetsKt;
import app.flow.u_2;
import s1.p_2;

/**
 * Variants 1 and 5 of {@link ScreenLambda} (the order card's position card, a chip), moved out unchanged so
 * that the rest of it compiles: renderPositionCard stands in app/orders/ui/OrderPositionComposablesKt.kt
 * and showChip with ChipStyle in app/ui/widgets/ProgressWidgetsKt.java, both left out by their parts.
 * This file stays out of the build until they are built.
 */
final class ScreenLambdaRest {
    ScreenLambda self;

    public ScreenLambda(String str, boolean z, ChipStyle chipStyle, p_2 modifier2, Function3 function3, Function0 function0, int i) {
        this.variant = 5;
        this.primary = str;
        this.enabled = z;
        this.meta = chipStyle;
        this.list = modifier2;
        this.content = function3;
        this.onClick = function0;
        this.flags = i;
    }


    final void invoke(Composer composer) {
        switch (self.variant) {
            case 1:
                OrderPositionComposablesKt.renderPositionCard((OrderPosition) this.primary, (Long) this.list, (Long) this.onClick, (CurrencyMeta) this.meta, (Function0) this.content, this.enabled, composer, u_2.H(this.flags | 1));
                break;
            // Only the chip constructor sets a variant outside 0 to 4, and it uses 5. Any such
            // value lands here.
            default:
                ProgressWidgetsKt.showChip((String) this.primary, this.enabled, (ChipStyle) this.meta, (p_2) this.list, (Function3) this.content, (Function0) this.onClick, composer, u_2.H(this.flags | 1));
                break;
        }
    }
}
