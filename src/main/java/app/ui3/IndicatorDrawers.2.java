package app.ui3;

import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.ScopeUpdateScope;
import c0.SizeModifiers;
import s1.Modifier2;
import s1.ModifierCompanion;
import w.BoxModifiers;
import za.Function1;

/**
 * The six public Draw*Indicator wrappers share one structure and differ only in glyph, group key
 * and the last IndicatorRecomposer argument.
 */
public abstract class IndicatorDrawers {
    public static final float IndicatorSize;

    static {
        IndicatorSize = 28;
    }

    public static final void DrawCheckedIndicator(long color, Modifier2 modifier2, float f,
            Composer composer, int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-339843607);
        if ((changed & 6) == 0) {
            i = changed | (impl.f(color) ? 4 : 2);
        } else {
            i = changed;
        }
        // 48 is always set, so modifier2 is never compared; only color (mask 6) and f (mask 384)
        // are checked.
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.d(f) ? 256 : 128;
        }
        // 146 = 2 + 16 + 128 and 147 adds bit 1; the second argument is false only when those
        // three slot bits are set and bit 1 is clear.
        if (impl.Q(i & 1, (i & 147) != 146)) {
            // Shifting by 3 moves each slot up one position, leaving the glyph slot empty. Color 4
            // becomes 32, 48 becomes 384, f 256 becomes 2048; 8176 keeps bits 16 to 4096, so bit 1
            // (now 8) is dropped.
            DrawIndicator(IconCatalog.slidingIcon, color, f, impl, (i << 3) & 8176);
            // Only in this branch, the value captured for later recomposition is
            // ModifierCompanion.INSTANCE, not the caller's modifier.
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        if (scope != null) {
            // Each wrapper passes a different final value, 0 to 5.
            scope.d = new IndicatorRecomposer(color, modifier2, f, changed, 4);
        }
    }

    public static final void DrawDashedIndicator(long color, Modifier2 modifier2, float f,
            Composer composer, int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(973437213);
        if ((changed & 6) == 0) {
            i = changed | (impl.f(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.d(f) ? 256 : 128;
        }
        if (impl.Q(i & 1, (i & 147) != 146)) {
            DrawIndicator(IconCatalog.doorIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        if (scope != null) {
            scope.d = new IndicatorRecomposer(color, modifier2, f, changed, 2);
        }
    }

    public static final void DrawDottedIndicator(long color, Modifier2 modifier2, float f,
            Composer composer, int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-47932535);
        if ((changed & 6) == 0) {
            i = changed | (impl.f(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.d(f) ? 256 : 128;
        }
        if (impl.Q(i & 1, (i & 147) != 146)) {
            DrawIndicator(IconCatalog.facadeIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        if (scope != null) {
            scope.d = new IndicatorRecomposer(color, modifier2, f, changed, 1);
        }
    }

    public static final void DrawFilledIndicator(long color, Modifier2 modifier2, float f,
            Composer composer, int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-713462331);
        if ((changed & 6) == 0) {
            i = changed | (impl.f(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.d(f) ? 256 : 128;
        }
        if (impl.Q(i & 1, (i & 147) != 146)) {
            DrawIndicator(IconCatalog.archIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        if (scope != null) {
            scope.d = new IndicatorRecomposer(color, modifier2, f, changed, 5);
        }
    }

    public static final void DrawIndicator(TabGlyph glyph, long color, float f, Composer composer,
            int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-148844297);
        if ((changed & 6) == 0) {
            // With bit 8 set the glyph goes through impl.i, otherwise through impl.g.
            i = changed | (((changed & 8) == 0 ? impl.g(glyph) : impl.i(glyph)) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= impl.f(color) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // This slot always compares ModifierCompanion.INSTANCE; no modifier is passed in.
            i |= impl.g(ModifierCompanion.INSTANCE) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= impl.d(f) ? 2048 : 1024;
        }
        // 1170 = 2 + 16 + 128 + 1024; the check is false only when all four slot bits are set and
        // bit 1 is clear.
        if (impl.Q(i & 1, (i & 1171) != 1170)) {
            Modifier2 sized =
                    SizeModifiers.size(ModifierCompanion.INSTANCE, f);
            // The draw callback is rebuilt when the glyph or the color changed
            boolean changedInstance = ((i & 14) == 4)
                    || ((i & 8) != 0 && impl.i(glyph));
            // 32 in mask 112 marks the color slot as changed, as set by impl.f above.
            boolean changedColor = (i & 112) == 32;
            Object glyphCache = impl.N();
            // CanvasDrawer holds glyph and color, so it is recreated when either changes; f feeds
            // only the size modifier and never forces a rebuild.
            if (changedInstance || changedColor || glyphCache == ComposerEmpty2.EMPTY) {
                glyphCache = new CanvasDrawer(glyph, color, 0);
                impl.j0(glyphCache);
            }
            BoxModifiers.Box(sized, (Function1) glyphCache, impl, 0);
        } else {
            impl.T();
        }
        ScopeUpdateScope updateScope = impl.s();
        if (updateScope != null) {
            // IconLambda2 receives the incoming changed, not the computed i.
            updateScope.d = new IconLambda2(glyph, color, f, changed);
        }
    }

    public static final void DrawOutlinedIndicator(long color, Modifier2 modifier2, float f,
            Composer composer, int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(-250317672);
        if ((changed & 6) == 0) {
            i = changed | (impl.f(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.d(f) ? 256 : 128;
        }
        if (impl.Q(i & 1, (i & 147) != 146)) {
            DrawIndicator(IconCatalog.balconyBlockIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        if (scope != null) {
            scope.d = new IndicatorRecomposer(color, modifier2, f, changed, 0);
        }
    }

    public static final void DrawPressedIndicator(long color, Modifier2 modifier2, float f,
            Composer composer, int changed) {
        int i;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(156234975);
        if ((changed & 6) == 0) {
            i = changed | (impl.f(color) ? 4 : 2);
        } else {
            i = changed;
        }
        i |= 48;
        if ((changed & 384) == 0) {
            i |= impl.d(f) ? 256 : 128;
        }
        if (impl.Q(i & 1, (i & 147) != 146)) {
            DrawIndicator(IconCatalog.windowIcon, color, f, impl, (i << 3) & 8176);
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        if (scope != null) {
            scope.d = new IndicatorRecomposer(color, modifier2, f, changed, 3);
        }
    }
}
