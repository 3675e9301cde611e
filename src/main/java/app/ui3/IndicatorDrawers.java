/*
 * Draws six indicator variants, each a fixed IconCatalog glyph painted on a square canvas by
 * DrawIndicator. Every public drawer takes a colour, a modifier and a size f, compares only colour
 * and size, and forwards to DrawIndicator with its change bits shifted one slot up so they line up
 * with DrawIndicator's glyph-first parameters. The modifier is never drawn with; it only travels
 * into the IndicatorRecomposer registered for restarts, and each drawer passes its own trailing
 * number.
 */
package app.ui3;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class IndicatorDrawers {
    public static final float IndicatorSize;

    static {
        IndicatorSize = 28;
    }

    public static final void DrawCheckedIndicator(long color, Modifier modifier2, float f,
            Composer composer, int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(-339843607);
        if ((changed & 6) == 0) {
            i = changed | (impl.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        // 48 marks the modifier slot static, so the modifier is never compared.
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.changed(f) ? 256 : 128;
        }
        // 147 keeps the force bit and the unchanged bits 2, 16 and 128 of colour, modifier and
        // size. For example, colour unchanged (2), 48, and size unchanged (128) give 178, and 178
        // & 147 = 146, the only value that allows a skip.
        if (impl.shouldExecute((i & 147) != 146, i & 1)) {
            // Shifting left by 3 moves colour bits 2 to 6 into 16 to 48, the modifier's 48 into
            // 384, and size bits 128 to 384 into 1024 to 3072. The mask 8176 then clears the glyph
            // slot and the shifted force bit 8, so DrawIndicator compares the glyph by equality.
            DrawIndicator(IconCatalog.slidingIcon, color, f, impl, (i << 3) & 8176);
            // Only in this branch, the value captured for later recomposition is
            // Modifier.Companion, not the caller's modifier.
            modifier2 = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndicatorRecomposer(color, modifier2, f, changed, 4));
        }
    }

    public static final void DrawDashedIndicator(long color, Modifier modifier2, float f,
            Composer composer, int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(973437213);
        if ((changed & 6) == 0) {
            i = changed | (impl.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.changed(f) ? 256 : 128;
        }
        if (impl.shouldExecute((i & 147) != 146, i & 1)) {
            DrawIndicator(IconCatalog.doorIcon, color, f, impl, (i << 3) & 8176);
            // As in DrawCheckedIndicator, the restart captures Modifier.Companion after a run and
            // the caller's modifier after a skip.
            modifier2 = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndicatorRecomposer(color, modifier2, f, changed, 2));
        }
    }

    public static final void DrawDottedIndicator(long color, Modifier modifier2, float f,
            Composer composer, int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(-47932535);
        if ((changed & 6) == 0) {
            i = changed | (impl.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.changed(f) ? 256 : 128;
        }
        if (impl.shouldExecute((i & 147) != 146, i & 1)) {
            DrawIndicator(IconCatalog.facadeIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndicatorRecomposer(color, modifier2, f, changed, 1));
        }
    }

    public static final void DrawFilledIndicator(long color, Modifier modifier2, float f,
            Composer composer, int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(-713462331);
        if ((changed & 6) == 0) {
            i = changed | (impl.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.changed(f) ? 256 : 128;
        }
        if (impl.shouldExecute((i & 147) != 146, i & 1)) {
            // Paints archIcon, the only catalog glyph built from an arc.
            DrawIndicator(IconCatalog.archIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndicatorRecomposer(color, modifier2, f, changed, 5));
        }
    }

    public static final void DrawIndicator(TabGlyph glyph, long color, float f, Composer composer,
            int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(-148844297);
        if ((changed & 6) == 0) {
            // Bit 8 of changed picks identity comparison through changedInstance over equality for
            // the glyph. The public drawers mask that bit out, so their calls use equality.
            i = changed | (((changed & 8) == 0 ? impl.changed(glyph) : impl.changedInstance(glyph)) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= impl.changed(color) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // This slot always compares Modifier.Companion; no modifier is passed in.
            i |= impl.changed(Modifier.Companion) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= impl.changed(f) ? 2048 : 1024;
        }
        // 1171 adds size's 1024 bit to the 147 pattern. The body skips only when glyph, colour,
        // modifier and size are all reported unchanged (2, 16, 128, 1024) and bit 1 is clear.
        if (impl.shouldExecute((i & 1171) != 1170, i & 1)) {
            // The canvas size comes from f alone, applied to Modifier.Companion.
            Modifier sized =
                    ComposeBridges.size(Modifier.Companion, f);
            // The draw callback is rebuilt when the glyph or the color changed
            boolean changedInstance = ((i & 14) == 4)
                    || ((i & 8) != 0 && impl.changedInstance(glyph));
            boolean changedColor = (i & 112) == 32;
            Object glyphCache = impl.rememberedValue();
            // The CanvasDrawer is kept in the composition slot and reused across passes. A change
            // in size alone keeps the old drawer, because only the canvas modifier depends on f.
            // An empty slot on the first run always builds one.
            if (changedInstance || changedColor || glyphCache == Composer.Companion.getEmpty()) {
                glyphCache = new CanvasDrawer(glyph, color, 0);
                impl.updateRememberedValue(glyphCache);
            }
            CanvasKt.Canvas(sized, (Function1) glyphCache, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = impl.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((c, x) -> {
                // The restart repeats the call with the original changed plus bit 1, which keeps
                // bit 8's choice of comparison.
                DrawIndicator(glyph, color, f, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void DrawOutlinedIndicator(long color, Modifier modifier2, float f,
            Composer composer, int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(-250317672);
        if ((changed & 6) == 0) {
            i = changed | (impl.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.changed(f) ? 256 : 128;
        }
        if (impl.shouldExecute((i & 147) != 146, i & 1)) {
            // Paints balconyBlockIcon, the glyph with two rectangles, one line and one point.
            DrawIndicator(IconCatalog.balconyBlockIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndicatorRecomposer(color, modifier2, f, changed, 0));
        }
    }

    public static final void DrawPressedIndicator(long color, Modifier modifier2, float f,
            Composer composer, int changed) {
        int i;
        Composer impl = composer;
        impl = impl.startRestartGroup(156234975);
        if ((changed & 6) == 0) {
            i = changed | (impl.changed(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.changed(f) ? 256 : 128;
        }
        if (impl.shouldExecute((i & 147) != 146, i & 1)) {
            // Paints windowIcon, a full square split by one vertical and one horizontal line.
            DrawIndicator(IconCatalog.windowIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndicatorRecomposer(color, modifier2, f, changed, 3));
        }
    }
}
