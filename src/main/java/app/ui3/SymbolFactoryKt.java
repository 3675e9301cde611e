/*
 * Builds tab glyphs and draws them. tabGlyph replaces lists flagged in a bit mask with empty ones.
 * drawSymbol draws a tag's glyph on a Canvas of size tabSize and keeps the draw action in
 * composition memory, rebuilding it only when the tag or colour changes. Afterwards drawSymbol
 * registers a TitledActionInvoker so the runtime can call it again with the same arguments.
 */
package app.ui3;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.navigation3.TitledActionInvoker;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SymbolFactoryKt {
    /**
     * The cast through int drops any fraction; for 20.0f the value stays 20.0.
     */
    public static final float tabSize = (float) ((int) 20.0f);

    /** Рисует глиф вкладки размером {@link #tabSize}. */
    public static final void drawSymbol(final RelationKey tag, final long foregroundColor, final Modifier modifier, Composer composer, final int $changed) {
        Composer $composer = composer;
        $composer = $composer.startRestartGroup(-1895490515);
        int dirty = $changed;
        // When neither bit of 6 is set, the composer is asked whether tag.ordinal() changed and
        // records 4 if it did, 2 if not. Colour and modifier follow the same pattern with 32/16
        // and 256/128.
        if ((dirty & 6) == 0) {
            dirty |= $composer.changed(tag.ordinal()) ? 4 : 2;
        }
        if ((dirty & 48) == 0) {
            dirty |= $composer.changed(foregroundColor) ? 32 : 16;
        }
        if ((dirty & 384) == 0) {
            dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        // Skipping needs the bits of 147 to equal exactly 146, that is 2, 16 and 128 set, each
        // meaning that argument was reported unchanged, with bit 1 clear. Any changed or unchecked
        // argument forces drawing.
        if ($composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Modifier size = ComposeBridges.size(modifier, tabSize);
            boolean invalid$iv = (dirty & 14) == 4;
            boolean colorChanged = (dirty & 112) == 32;
            Object it$iv = $composer.rememberedValue();
            // A modifier change alone keeps the old action, since the action captures only the tag
            // and the colour.
            if (invalid$iv || colorChanged || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new GlyphDrawAction2(tag, foregroundColor);
                $composer.updateRememberedValue(it$iv);
            }
            // Passes 0 as the change flags to Canvas.
            CanvasKt.Canvas(size, (Function1) it$iv, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Uses the caller's original $changed rather than dirty, so a restart begins from the
            // same flag state. Nothing is registered when endRestartGroup returns null.
            endRestartGroup.updateScope(new TitledActionInvoker(tag, foregroundColor, modifier, $changed, 1));
        }
    }

    @SuppressWarnings("unchecked")
    public static TabGlyph tabGlyph(String title, List lines, List fills, List dots, int mask) {
        // A single empty list is shared by every replaced slot.
        List<?> empty = Collections.emptyList();
        // Mask bits 2, 4 and 8 replace lines, fills and dots with the empty list whatever was
        // passed; other bits are ignored. For example, mask 26 empties lines and dots and keeps
        // fills.
        if ((mask & 2) != 0) {
            lines = empty;
        }
        if ((mask & 4) != 0) {
            fills = empty;
        }
        if ((mask & 8) != 0) {
            dots = empty;
        }
        // The fixed 20.0f equals tabSize. The list casts are unchecked, so wrong element types
        // surface only when the lists are read.
        return new TabGlyph(title, (List<GlyphLine>) lines, (List<GlyphRect>) fills, 20.0f, false, (List<GlyphPoint>) dots, Collections.emptyList());
    }
}
