package app.ui3;

import app.flow.Composer;

import app.flow.ComposerEmpty2;

import app.flow.ComposerImpl;

import app.flow.ScopeUpdateScope;

import app.modifier.Modifier2;

import app.modifier.ModifierCompanion;

import app.layout.SizeModifiers;

import app.canvas.BoxModifiers;

import app.functions.Function1;

import app.collections.ListFactory;

public abstract class NextButton {
    public static final float SPACING;

    static {
        SPACING = 16;
    }

    public static final void NextButton(long color, Modifier2 modifier, float size, Composer composerParam, int changed) {
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(-1797424920);
        // Color's state goes into the 16/32 bits: 32 when changed, 16 when unchanged. The
        // remembered-value check below tests exactly this with & 112.
        int changedRef = changed | (composer.changed(color) ? 32 : 16) | 0xd80;
        Modifier2 resultModifier;
        // The body runs unless the masked change bits equal 1170; the lowest bit is passed to
        // shouldExecute separately.
        if (composer.shouldExecute(changedRef & 1, (changedRef & 0x493) != 1170)) {
            TabGlyph glyph = new TabGlyph("\u0414\u0430\u043b\u044c\u0448\u0435", ListFactory.listOf(new GlyphLine[]{new GlyphLine(0.0F, 0.0F, 1.0F, 0.5F), new GlyphLine(1.0F, 0.5F, 0.0F, 1.0F)}), null, 10.0F, null, null, 116);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // From here on size is always SPACING, and that value also reaches the restart lambda.
            size = SPACING;
            Modifier2 sized = SizeModifiers.width(companion, size);
            // The draw lambda is rebuilt only when the glyph or the color changed.
            boolean dirty = composer.changed(glyph) | ((changedRef & 112) == 32);
            Object value = composer.rememberedValue();
            if (dirty || value == ComposerEmpty2.EMPTY) {
                value = new IndicatorDrawer(glyph, color, size);
                composer.updateRememberedValue(value);
            }
            BoxModifiers.Box(sized, (Function1) value, composer, 0);
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        // A null scope means no restart block is installed for this group.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new GlazingLayeredPricingItemCompanion(color, resultModifier, size, changed);
        }
    }
}
