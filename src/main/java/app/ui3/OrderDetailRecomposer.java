package app.ui3;

import app.base.Unit;
import app.flow.Composer;
import app.flow.Updater;
import app.functions.Function2;
import app.modifier.Modifier2;
import app.runtime.ComposableLambda;

/** Адаптер {@link Function2}, повторно вызывающий отрисовку значка с наложением. */
public final class OrderDetailRecomposer implements Function2 {
    public final Modifier2 modifier;
    public final Function2 overlay;
    public final ComposableLambda icon;
    public final int changed, changed1, variant;

    public OrderDetailRecomposer(Modifier2 modifier, Function2 overlay, ComposableLambda icon,
                                int changed, int changed1, int variant) {
        // Both branches of invoke make the same call, so any variant value gives the same result.
        this.variant = variant;
        this.modifier = modifier; this.overlay = overlay; this.icon = icon;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (variant) {
            case 0: {
                Composer $composer = (Composer) a; ((Number) b).intValue();
                // Bit 1 is forced into the first flag word only, and changed1 is passed without
                // normalizing. The second argument must be a Number.
                int $dirty = Updater.normalizeFlags(this.changed | 1); IconDrawingKt.drawIconWithOverlay(this.modifier, this.overlay, this.icon, $composer, $dirty, this.changed1); return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) a; ((Number) b).intValue();
                int $dirty = Updater.normalizeFlags(this.changed | 1); IconDrawingKt.drawIconWithOverlay(this.modifier, this.overlay, this.icon, $composer, $dirty, this.changed1); return Unit.INSTANCE;
            }
        }
    }
}
