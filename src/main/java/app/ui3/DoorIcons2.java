/*
 * Draws two kinds of canvas icons, each inside a restartable composition group. drawSymbolIcon
 * hands a BarStyle to SymbolsKt.drawFillSymbol. drawDoorIcon maps an OpeningIcon ordinal to
 * OpeningGlyph geometry built by DoorIcons and draws it through a GlyphDrawAction. Each function
 * compares its arguments with the composer to build a change mask and skips its body when the mask
 * reports nothing new. It keeps its draw block in the composer's remembered slot and registers
 * IconLambda or DoorLambda to call it again on recomposition.
 */
package app.ui3;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import app.layout.BarStyle;
import app.layout.FacadeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws fill symbols and window or door opening icons on a canvas.
 */
public abstract class DoorIcons2 {
    /**
     * The edge length that drawSymbolIcon passes to ComposeBridges.size.
     */
    public static final float iconSize;
    public static final long colorLight;
    public static final long colorMedium;
    public static final long colorSurface;
    public static final long colorAccent;

    static {
        iconSize = 30;
        // Each color is built from a packed ARGB long and converted once, when the class loads.
        colorLight = ComposeBridges.colorValue(ComposeBridges.argbColor(4290565086L));
        colorMedium = ComposeBridges.colorValue(ComposeBridges.argbColor(4293715672L));
        colorSurface = ComposeBridges.colorValue(ComposeBridges.argbColor(4292460953L));
        colorAccent = ComposeBridges.colorValue(ComposeBridges.argbColor(4280296491L));
    }

    // Door icon drawing
    public static final void drawSymbolIcon(BarStyle kind, Modifier mod, float size, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-1951718430);
        // kind adds 4 if it changed and 2 if not. 0x1b0 fills the flag bits of the mod and size
        // slots, so only the kind comparison can differ from the unchanged pattern.
        int i = (composerImpl.changed(kind.ordinal()) ? 4 : 2) | changed | 0x1b0;
        // 0x93 keeps bits 0, 1, 4 and 7. Example: with changed = 0 and kind unchanged, i = 434 and
        // 434 & 0x93 = 146, so shouldExecute gets false. With kind changed, i = 436 and the masked
        // value is 144.
        if (composerImpl.shouldExecute((i & 0x93) != 146, i & 1)) {
            // The modifier and size always fall back to their defaults here
            mod = Modifier.Companion;
            size = iconSize;
            Modifier sized = ComposeBridges.size(mod, size);
            // (i & 14) == 4 holds when the kind comparison reported a change. That forces a new
            // draw lambda even when one is already remembered, because the lambda captures kind.
            boolean needUpdate = (i & 14) == 4;
            Object existing = composerImpl.rememberedValue();
            if (needUpdate || existing == Composer.Companion.getEmpty()) {
                existing = (Function1<DrawScope, Unit>) scope -> {
                    SymbolsKt.drawFillSymbol(scope, kind);
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(existing);
            }
            CanvasKt.Canvas(sized, (Function1) existing, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The IconLambda uses switchId 0, which makes it replay drawSymbolIcon with this kind,
            // mod and size.
            scope.updateScope(new IconLambda(kind, mod, size, changed, 0));
        }
    }

    public static final void drawDoorIcon(OpeningIcon doorType, long offset, Modifier mod, float f, boolean enabled, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-1247267289);
        // Each argument fills a two-bit slot, the higher bit meaning changed: doorType 2/4, offset
        // 16/32, f 1024/2048, enabled 8192/16384. 0x180 fills the mod slot.
        int i = changed | 0x180 | (composerImpl.changed(doorType.ordinal()) ? 4 : 2) | (composerImpl.changed(offset) ? 32 : 16) | (composerImpl.changed(f) ? 2048 : 1024) | (composerImpl.changed(enabled) ? 16384 : 8192);
        Modifier drawnMod;
        // 9362 is the sum of the lower slot bits 2 + 16 + 128 + 1024 + 8192. The body runs when
        // any argument reports a change or the low bit is set.
        if (composerImpl.shouldExecute((i & 9363) != 9362, i & 1)) {
            OpeningGlyph geometry;
            // Ordinals 0 to 8 are window openings. Any other ordinal leaves geometry null for the
            // door switch below.
            switch (doorType.ordinal()) {
                case 0:
                    geometry = DoorIcons.opening("fixed", DoorIcons.plusMark(DoorIcons.centerX, DoorIcons.centerY, 1.5f));
                    break;
                case 1:
                    // turn-right uses the LEFT facade lines, and turn-left in case 2 uses the
                    // RIGHT ones.
                    geometry = DoorIcons.opening("turn-right", DoorIcons.doorLinesFor(FacadeType.LEFT));
                    break;
                case 2:
                    geometry = DoorIcons.opening("turn-left", DoorIcons.doorLinesFor(FacadeType.RIGHT));
                    break;
                case 3:
                    geometry = DoorIcons.opening("hopper", DoorIcons.doorLinesFor(FacadeType.BOTTOM));
                    break;
                case 4:
                    geometry = DoorIcons.opening("awning", DoorIcons.doorLinesFor(FacadeType.TOP));
                    break;
                case 5:
                    // The tilt-turn cases join side lines and BOTTOM lines through concat, which
                    // builds a new list.
                    geometry = DoorIcons.opening("tilt-turn-right", concat(DoorIcons.doorLinesFor(FacadeType.LEFT), DoorIcons.doorLinesFor(FacadeType.BOTTOM)));
                    break;
                case 6:
                    geometry = DoorIcons.opening("tilt-turn-left", concat(DoorIcons.doorLinesFor(FacadeType.RIGHT), DoorIcons.doorLinesFor(FacadeType.BOTTOM)));
                    break;
                case 7:
                    // arrowLines(true) gives sliding-left and false gives sliding-right.
                    geometry = DoorIcons.opening("sliding-left", DoorIcons.arrowLines(true));
                    break;
                case 8:
                    geometry = DoorIcons.opening("sliding-right", DoorIcons.arrowLines(false));
                    break;
                default:
                    geometry = null;
                    break;
            }

            if (geometry == null) {
                // Ordinals 9 to 17 are doors. doorOpening's booleans follow the name: the first is
                // true for left, the second true for out, and the third false for the passive
                // variants.
                geometry = switch (doorType.ordinal()) {
                    case 9:
                        yield DoorIcons.doorOpening("in-left", true, false, true);
                    case 10:
                        yield DoorIcons.doorOpening("in-right", false, false, true);
                    case 11:
                        yield DoorIcons.doorOpening("out-left", true, true, true);
                    case 12:
                        yield DoorIcons.doorOpening("out-right", false, true, true);
                    case 13:
                        // The fixed door is the only glyph built directly here, from closed bounds
                        // and a plus mark at the handle centre.
                        yield new OpeningGlyph("doorOpening.fixed", DoorIcons.closedIconBounds, DoorIcons.plusMark(DoorIcons.handleCenterX, DoorIcons.handleCenterY, 1.4f));
                    case 14:
                        yield DoorIcons.doorOpening("passive-in-left", true, false, false);
                    case 15:
                        yield DoorIcons.doorOpening("passive-in-right", false, false, false);
                    case 16:
                        yield DoorIcons.doorOpening("passive-out-left", true, true, false);
                    case 17:
                        yield DoorIcons.doorOpening("passive-out-right", false, true, false);
                    default:
                        // Any ordinal above 17 throws here, so each new OpeningIcon constant needs
                        // a case in one of the two switches.
                        throw new IllegalStateException(("\u041d\u0435\u0442 \u0444\u0438\u0433\u0443\u0440\u044b \u0443 \u0441\u0438\u043c\u0432\u043e\u043b\u0430 " + doorType).toString());
                };
            }

            OpeningGlyph iconLine = geometry;
            Modifier.Companion companion = Modifier.Companion;
            Modifier mod2 = ComposeBridges.size(companion, f);
            // (i & 112) == 0x20 means offset changed and (i & 0xe000) == 16384 means enabled
            // changed. A glyph instance unlike the last one also forces a new GlyphDrawAction.
            boolean dirty1 = (i & 112) == 0x20;
            boolean dirty2 = dirty1 | composerImpl.changedInstance(iconLine);
            boolean dirty3 = dirty2 | ((i & 0xe000) == 16384);
            Object existing = composerImpl.rememberedValue();
            if (dirty3 || existing == Composer.Companion.getEmpty()) {
                existing = new GlyphDrawAction(iconLine, offset, enabled);
                composerImpl.updateRememberedValue(existing);
            }

            CanvasKt.Canvas(mod2, (Function1) existing, composerImpl, 0);
            // drawnMod is the value the restart lambda replays: Modifier.Companion after drawing,
            // and the caller's mod after a skip.
            drawnMod = companion;
        } else {
            composerImpl.skipToGroupEnd();
            drawnMod = mod;
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // DoorLambda calls drawDoorIcon again with these arguments when this scope recomposes.
            scope.updateScope(new DoorLambda(doorType, offset, drawnMod, f, enabled, changed));
        }
    }

    /**
     * Returns a new list with first's strokes followed by second's, leaving both inputs
     * unmodified.
     */
    private static List<OpeningStroke> concat(List<OpeningStroke> first, List<OpeningStroke> second) {
        List<OpeningStroke> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }
}
