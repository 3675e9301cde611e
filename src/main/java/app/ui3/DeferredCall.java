/*
 * Packs the arguments of one of two drawing calls into shared fields and replays the chosen call
 * when invoked with a Composer. One call draws the dialog button row and the other draws an icon.
 * The constructor used sets variant to 0 or 1, and invoke switches on it to cast the generic
 * fields back to the types that constructor stored. Each invoke normalises the first change word
 * with bit 1 forced on and passes changed1 through raw.
 */
package app.ui3;

import app.base.FunctionBase;
import app.base.Unit;
import app.diagram.SketchDrawing;
import app.diagram.SketchStyle;
import app.flow.Composer;
import app.flow.Updater;
import app.formula.StockUiKt;
import app.functions.Function0;
import app.functions.Function2;
import app.graphics.Color;
import app.modifier.Modifier2;
import java.util.List;

/** Адаптер {@link Function2}, повторно вызывающий одну из двух составных функций. */
public final class DeferredCall implements Function2 {
    /**
     * Shared slots whose meaning depends on variant. For variant 0: target is the dialog receiver,
     * payload the GrabTarget, secondary the actions callback, extra the content Color. For variant
     * 1: drawing, tint string, SketchStyle, geometry list.
     */
    public final Object target, payload, secondary, extra;
    public final FunctionBase callback;
    public final Modifier2 modifier;
    /**
     * variant is only ever 0 or 1, fixed by which constructor ran.
     */
    public final int changed, changed1, variant;
    public final boolean flag;
    public final float size;

    public DeferredCall(ErrorMessage dialog, boolean vertical, GrabTarget skin,
                       Function0 left, Function0 actions, Color contentColor,
                       Modifier2 modifier, float buttonHeight, int changed, int changed1) {
        this.variant = 0;
        this.target = dialog; this.flag = vertical; this.payload = skin;
        this.callback = left; this.secondary = actions; this.extra = contentColor;
        this.modifier = modifier; this.size = buttonHeight;
        this.changed = changed; this.changed1 = changed1;
    }

    public DeferredCall(SketchDrawing drawing, String tint, Modifier2 modifier, float viewportSize,
                       Function2 motion, SketchStyle decorator, List geometry, boolean interactive,
                       int changed, int changed1) {
        this.variant = 1;
        this.target = drawing; this.payload = tint; this.modifier = modifier; this.size = viewportSize;
        this.callback = motion; this.secondary = decorator; this.extra = geometry; this.flag = interactive;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // default handles variant 1, the only other value either constructor produces.
        switch (variant) {
            case 0: {
                // These casts must mirror the first constructor's assignments. Storing another
                // type in a slot would fail here with ClassCastException, not at construction.
                ErrorMessage $this$RowScope$receiver = (ErrorMessage) this.target; boolean isVertical = this.flag; GrabTarget overlay = (GrabTarget) this.payload; Function0 leading = (Function0) this.callback; Function0 actions = (Function0) this.secondary; Color textColor = (Color) this.extra; Composer $composer = (Composer) a; ((Number) b).intValue();
                int $dirty = Updater.normalizeFlags(this.changed | 1); DialogUi.drawDialogButtons($this$RowScope$receiver, isVertical, overlay, leading, actions, textColor, this.modifier, this.size, $composer, $dirty, this.changed1); return Unit.INSTANCE;
            }
            default: {
                // payload is forwarded as the content description and secondary as the style
                // argument after the renderer, in the positions iconDrawing expects.
                SketchDrawing imageVector = (SketchDrawing) this.target; String contentDescription = (String) this.payload; Function2 renderer = (Function2) this.callback; SketchStyle tint = (SketchStyle) this.secondary; List type = (List) this.extra;
                Composer $composer = (Composer) a; ((Number) b).intValue();
                int $dirty = Updater.normalizeFlags(this.changed | 1); StockUiKt.iconDrawing(imageVector, contentDescription, this.modifier, this.size, renderer, tint, type, this.flag, $composer, $dirty, this.changed1); return Unit.INSTANCE;
            }
        }
    }
}
