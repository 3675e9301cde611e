/*
 * Acts as the restart callback for two different composables, selected by switchId.
 * DoorIcons2.drawSymbolIcon registers it with switchId 0. Its untyped fields let one class carry
 * either argument pair, so each branch casts before it calls.
 */
package app.ui3;

import app.formula.StockUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.layout.BarStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * switchId 0 reads i as a BarStyle and string as a Modifier for drawSymbolIcon. Other values read
 * them as a String and a Function0 for actionLink. A mismatched pair throws ClassCastException.
 */
public final class IconLambda implements Function2 {
    public final int switchId;
    public final Object i;
    public final Object string;
    /**
     * Used as the size for drawSymbolIcon and as actionLink's third argument.
     */
    public final float length;

    /**
     * i2 is accepted but not kept; invoke rebuilds its flags from constants.
     */
    public IconLambda(Object i, Object string, float length, int i2, int switchId) {
        this.switchId = switchId;
        this.i = i;
        this.string = string;
        this.length = length;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switchId) {
            case 0:
                BarStyle symbolKind = (BarStyle) i;
                Modifier mod = (Modifier) string;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch starts from 1, which sets only the low bit.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                DoorIcons2.drawSymbolIcon(symbolKind, mod, length, composer, flags);
                break;
            default:
                String text = (String) i;
                Function0 Function0 = (Function0) string;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // actionLink gets flags built from 7, the low three bits, and 0 as its last
                // argument.
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(7);
                StockUiKt.actionLink(text, Function0, length, composer2, flags2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
