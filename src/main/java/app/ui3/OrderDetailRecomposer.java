/*
 * Stores a modifier, an overlay and an icon callback. On invoke it redraws them through
 * IconDrawingKt.drawIconWithOverlay with the given Composer, using the Compose runtime's own flag
 * helper. Unlike the other replay classes, the caller passes variant in.
 */
package app.ui3;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** Адаптер {@link Function2}, повторно вызывающий отрисовку значка с наложением. */
public final class OrderDetailRecomposer implements Function2 {
    public final Modifier modifier;
    public final Function2 overlay;
    public final Function3 icon;
    public final int changed, changed1, variant;

    public OrderDetailRecomposer(Modifier modifier, Function2 overlay, Function3 icon,
                                int changed, int changed1, int variant) {
        this.variant = variant;
        this.modifier = modifier; this.overlay = overlay; this.icon = icon;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Both branches make the identical call, so any variant value, including ones other than
        // 0, gives the same result.
        switch (variant) {
            case 0: {
                Composer $composer = (Composer) a; ((Number) b).intValue();
                // Bit 1 of the first change word is forced on before updateChangedFlags; changed1
                // is passed as stored.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1); IconDrawingKt.drawIconWithOverlay(this.modifier, this.overlay, this.icon, $composer, $dirty, this.changed1); return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) a; ((Number) b).intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1); IconDrawingKt.drawIconWithOverlay(this.modifier, this.overlay, this.icon, $composer, $dirty, this.changed1); return Unit.INSTANCE;
            }
        }
    }
}
