/*
 * Builds a shared spinner glyph from eight radial spokes, a centre point and a full circle.
 * drawSpinner is a restartable composable that draws at the fixed iconSize through a Canvas, using
 * a remembered PatternDrawAction. It then registers SpinnerContent with classId 0 so the runtime
 * can rerun it.
 */
package app.ui3;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public abstract class SpinnerIcons {
    public static final float iconSize;
    public static final TabGlyph spinnerIcon;

    static {
        iconSize = 24;
        ArrayList<GlyphLine> arrayList = new ArrayList<>(8);
        // eight spokes, 45 degrees apart
        for (int index = 0; index < 8; index++) {
            // 0.7853982f is pi/4 as a float, so each index adds 45 degrees. For example, index 2
            // gives cos near 0 and sin 1, which is a spoke from (0.5, 0.74) to (0.5, 0.97).
            double d = (double) (((float) index) * 0.7853982f);
            float cos = (float) Math.cos(d);
            float sin = (float) Math.sin(d);
            // Each spoke runs outward from radius 0.24 to radius 0.47 around (0.5, 0.5), so every
            // end stays inside the 0 to 1 box.
            arrayList.add(new GlyphLine((cos * 0.24f) + 0.5f, (sin * 0.24f) + 0.5f, (cos * 0.47f) + 0.5f, (sin * 0.47f) + 0.5f));
        }
        // The arc spans about 0.2 to 0.8 on both axes and sweeps 0 to 360, making a closed circle;
        // the single GlyphPoint sits at the centre.
        spinnerIcon = new TabGlyph("Ещё параметры", arrayList, java.util.Collections.emptyList(), 18.0f, false, java.util.List.of(new GlyphPoint(0.5f, 0.5f, 0.09f)), java.util.List.of(new ArcShape(0.19999999f, 0.19999999f, 0.8f, 0.8f, 0.0f, 360.0f)));
    }

    public static final void drawSpinner(long color, Modifier modifier, float size, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl = composerImpl.startRestartGroup(-1763096253);
        // A changed color adds 4 to the flags and an unchanged one adds 2; this is combined with
        // the caller's bits and 0x1b0.
        int flags = (composerImpl.changed(color) ? 4 : 2) | changed | 0x1b0;
        Modifier resultModifier;
        // 0x1b0 always supplies 0x90 of the 0x93 mask. An unchanged color (2) with the caller's
        // low bits clear gives 146, so the body runs only if bit 0 forces it. A changed color (4)
        // gives 0x90, so the body runs.
        if (composerImpl.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // When the body runs, the size parameter is replaced with iconSize (24), so the
            // caller's size reaches neither the Canvas nor the restart lambda. On a skip, the
            // caller's size is kept.
            size = iconSize;
            Modifier sizedModifier = ComposeBridges.size(companion, size);
            boolean colorChanged = (flags & 0xe) == 4;
            Object remembered = composerImpl.rememberedValue();
            // A new spinner drawer is built only when the color bits equal 4 or the slot still holds
            // Composer.Companion.getEmpty(). Otherwise the stored one is reused.
            if (colorChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new PatternDrawAction(color, size, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            // The remembered drawer serves as the Canvas draw lambda.
            CanvasKt.Canvas(sizedModifier, (Function1) remembered, composerImpl, 0);
            resultModifier = companion;
        } else {
            // On a skip, the caller's modifier is passed to the restart lambda unchanged.
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers the restart lambda with classId 0, so a rerun calls drawSpinner again with
            // this color, modifier and size.
            endRestartGroup.updateScope(new SpinnerContent(color, resultModifier, size, changed, 0));
        }
    }
}
