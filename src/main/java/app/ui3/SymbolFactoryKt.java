package app.ui3;

import app.collections.EmptyList;
import app.drawing.BoxModifiers;
import app.flow.Composer;
import app.flow.ComposerEmpty;
import app.flow.ComposerImpl;
import app.flow.ScopeUpdateScope;
import app.functions.Function1;
import app.layout.SizeModifiers;
import app.modifier.Modifier2;
import app.navigation3.TitledActionInvoker;
import java.util.List;

public abstract class SymbolFactoryKt {
    /**
     * Truncating to int and back leaves 20.0 unchanged.
     */
    public static final float tabSize = (float) ((int) 20.0f);

    /** Рисует глиф вкладки размером {@link #tabSize}. */
    public static final void drawSymbol(final InternalInfo tag, final long foregroundColor, final Modifier2 modifier, Composer composer, final int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startGroup(-1895490515);
        int dirty = $changed;
        if ((dirty & 6) == 0) {
            // Each argument has a three-bit slot where 4 means changed and 2 means unchanged. The
            // tag is compared by its ordinal.
            dirty |= $composer.changed(tag.ordinal()) ? 4 : 2;
        }
        if ((dirty & 48) == 0) {
            dirty |= $composer.changed(foregroundColor) ? 32 : 16;
        }
        if ((dirty & 384) == 0) {
            dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        // 146 means bit 1 is clear and all three slots are unchanged; only then may the body be
        // skipped.
        if ($composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            Modifier2 size = SizeModifiers.size(modifier, tabSize);
            boolean invalid$iv = (dirty & 14) == 4;
            boolean colorChanged = (dirty & 112) == 32;
            Object it$iv = $composer.rememberedValue();
            // The draw action is rebuilt only when the tag or color changed or nothing was stored.
            // A new modifier only changes the size.
            if (invalid$iv || colorChanged || it$iv == ComposerEmpty.INSTANCE) {
                it$iv = new GlyphDrawAction(tag, foregroundColor);
                $composer.updateRememberedValue(it$iv);
            }
            BoxModifiers.Box(size, (Function1) it$iv, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The re-run receives the original $changed, not the computed dirty bits.
            endRestartGroup.updateBlock = new TitledActionInvoker(tag, foregroundColor, modifier, $changed, 1);
        }
    }

    /**
     * Bits 2, 4 and 8 replace lines, fills and dots with the empty list; bit 16 is not read.
     */
    public static TabGlyph tabGlyph(String title, List lines, List fills, List dots, int mask) {
        EmptyList empty = EmptyList.INSTANCE;
        if ((mask & 2) != 0) {
            lines = empty;
        }
        if ((mask & 4) != 0) {
            fills = empty;
        }
        if ((mask & 8) != 0) {
            dots = empty;
        }
        return new TabGlyph(title, lines, fills, 20.0f, dots, empty, 16);
    }
}
