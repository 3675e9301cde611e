package app.ui3;

import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.ScopeUpdateScope;
import c0.SizeModifiers;
import la.ListFactory;
import s1.Modifier2;
import s1.ModifierCompanion;
import w.BoxModifiers;
import za.Function1;

public abstract class TileDefaults {
    public static final float TileSize;
    public static final TabGlyph DefaultTiles;

    static {
        TileSize = 24;
        // Four square tiles in the unit box. 0.4444 ≈ 4/9 and 0.5556 ≈ 5/9, so each tile spans 4/9
        // with a 1/9 gap between columns and between rows.
        GlyphRect[] elements = {new GlyphRect(0.0f, 0.0f, 0.44444445f, 0.44444445f), new GlyphRect(0.5555556f, 0.0f, 1.0f, 0.44444445f), new GlyphRect(0.0f, 0.5555556f, 0.44444445f, 1.0f), new GlyphRect(0.5555556f, 0.5555556f, 1.0f, 1.0f)};
        DefaultTiles = new TabGlyph("\u0420\u0430\u0441\u043a\u043b\u0430\u0434\u043a\u0430", null, ListFactory.c0(elements), 0.0f, null, null, 122);
    }

    public static final void DrawTile(long color, Modifier2 modifier2, float f, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-1758423517);
        // 432 = 48 + 384 marks the modifier and size slots as set, so only color (mask 14) is
        // compared.
        int changed2 = (impl.f(color) ? 4 : 2) | changed | 432;
        if (impl.Q(changed2 & 1, (changed2 & 147) != 146)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The size argument is always replaced by the default tile size
            f = TileSize;
            Modifier2 sized = SizeModifiers.size(companion, f);
            Object value = impl.N();
            // Only a color change (4 in mask 14) rebuilds PatternDrawAction, since f is fixed to
            // TileSize in this branch.
            if ((changed2 & 14) == 4 || value == ComposerEmpty2.EMPTY) {
                value = new PatternDrawAction(color, f, 1);
                impl.j0(value);
            }
            BoxModifiers.Box(sized, (Function1) value, impl, 0);
            modifier2 = companion;
        } else {
            impl.T();
        }
        ScopeUpdateScope s = impl.s();
        if (s != null) {
            // SpinnerContent receives TileSize when the first branch ran, and the caller's f
            // otherwise.
            s.d = new SpinnerContent(color, modifier2, f, changed, 1);
        }
    }
}
