/*
 * Defines a tile size of 24, a default TabGlyph built from four rectangles, and a composable that
 * draws a tile pattern on a canvas. DrawTile remembers its draw action, rebuilding it when the
 * color changes. When a restart scope exists, DrawTile registers a SpinnerContent carrying the
 * same arguments.
 */
package app.ui3;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TileDefaults {
    public static final float TileSize;
    public static final TabGlyph DefaultTiles;

    static {
        TileSize = 24;
        // The four rectangles lie in the unit square as a two-by-two grid, with a gap between
        // 0.444 and 0.556 on each axis.
        GlyphRect[] elements = {new GlyphRect(0.0f, 0.0f, 0.44444445f, 0.44444445f), new GlyphRect(0.5555556f, 0.0f, 1.0f, 0.44444445f), new GlyphRect(0.0f, 0.5555556f, 0.44444445f, 1.0f), new GlyphRect(0.5555556f, 0.5555556f, 1.0f, 1.0f)};
        DefaultTiles = new TabGlyph("\u0420\u0430\u0441\u043a\u043b\u0430\u0434\u043a\u0430", java.util.Collections.emptyList(), java.util.List.of(elements), 18.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
    }

    public static final void DrawTile(long color, Modifier modifier2, float f, Composer composer, int changed) {
        Composer impl = composer;
        impl = impl.startRestartGroup(-1758423517);
        // Ors in 4 when the color differs from the last composition and 2 otherwise; the check on
        // the lowest four bits equalling 4 then rebuilds the draw action.
        int changed2 = (impl.changed(color) ? 4 : 2) | changed | 432;
        if (impl.shouldExecute((changed2 & 147) != 146, changed2 & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The size argument is always replaced by the default tile size
            f = TileSize;
            Modifier sized = ComposeBridges.size(companion, f);
            Object value = impl.rememberedValue();
            if ((changed2 & 14) == 4 || value == Composer.Companion.getEmpty()) {
                value = new PatternDrawAction(color, f, 1);
                impl.updateRememberedValue(value);
            }
            CanvasKt.Canvas(sized, (Function1) value, impl, 0);
            // The caller's modifier is replaced by the plain companion, so the restart scope
            // receives that rather than what was passed in.
            modifier2 = companion;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope s = impl.endRestartGroup();
        if (s != null) {
            s.updateScope(new SpinnerContent(color, modifier2, f, changed, 1));
        }
    }
}
