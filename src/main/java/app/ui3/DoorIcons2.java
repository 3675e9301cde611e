package app.ui3;

import app.render.DispatchLambda;
import app.flow.Composer;
import app.flow.ComposerImpl;
import s1.Modifier;
import za.Function1;

/**
 * Draws joint symbols and window or door opening icons on a canvas.
 */
public abstract class DoorIcons2 {
    public static final float iconSize;
    public static final long colorLight;
    public static final long colorMedium;
    public static final long colorSurface;
    public static final long colorAccent;

    static {
        // iconSize is the size drawSymbolIcon always uses. The colour constants are converted
        // once, when the class loads.
        iconSize = 30;
        colorLight = z1.y_2.d(4290565086L);
        colorMedium = z1.y_2.d(4293715672L);
        colorSurface = z1.y_2.d(4292460953L);
        colorAccent = z1.y_2.d(4280296491L);
    }

    // Door icon drawing
    public static final void drawSymbolIcon(JointKind kind, Modifier mod, float size, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1951718430);
        // 0x1b0 fills the size and mod slots with both bits. The skip test against 146 (0x92) then
        // depends only on kind's slot and bit 0.
        int i = (composerImpl.e(kind.ordinal()) ? 4 : 2) | changed | 0x1b0;
        if (composerImpl.Q(i & 1, (i & 0x93) != 146)) {
            // The modifier and size always fall back to their defaults here
            mod = s1.m_2.b;
            size = iconSize;
            Modifier sized = c0.a2_2.h(mod, size);
            // The symbol drawer is rebuilt only when kind changed (slot value 4) or nothing is
            // stored yet.
            boolean needUpdate = (i & 14) == 4;
            Object existing = composerImpl.N();
            if (needUpdate || existing == b1.m_2.a) {
                existing = new DispatchLambda(9, kind);
                composerImpl.j0(existing);
            }
            w.n_2.a(sized, (Function1) existing, composerImpl, 0);
        } else {
            composerImpl.T();
        }
        b1.b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new IconLambda(kind, mod, size, changed, 0);
        }
    }

    public static final void drawDoorIcon(CalcUiState doorType, long offset, Modifier mod, float f, boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1247267289);
        // 0x180 marks mod as unchanged because the drawing never reads it. The other four
        // arguments are compared on every call.
        int i = changed | 0x180 | (composerImpl.e(doorType.ordinal()) ? 4 : 2) | (composerImpl.f(offset) ? 32 : 16) | (composerImpl.d(f) ? 2048 : 1024) | (composerImpl.h(enabled) ? 16384 : 8192);
        Modifier drawnMod;
        if (composerImpl.Q((i & 1) != 0 ? 1 : 0, (i & 9363) != 9362)) {
            Consumer2 openedBounds = DoorIcons.openedIconBounds;
            ActionHandler geometry;
            // Ordinals 0 to 8 map to window openings, and 9 to 17 to door openings in the second
            // switch. Any other ordinal throws IllegalStateException with doorType appended. A new
            // enum constant needs a case in one of the two switches.
            switch (doorType.ordinal()) {
                case 0:
                    geometry = DoorIcons.opening("fixed", DoorIcons.plusMark(DoorIcons.centerX, DoorIcons.centerY, 1.5f));
                    break;
                case 1:
                    geometry = DoorIcons.opening("turn-right", DoorIcons.doorLinesFor(ChitParams.LEFT));
                    break;
                case 2:
                    geometry = DoorIcons.opening("turn-left", DoorIcons.doorLinesFor(ChitParams.RIGHT));
                    break;
                case 3:
                    geometry = DoorIcons.opening("hopper", DoorIcons.doorLinesFor(ChitParams.BOTTOM));
                    break;
                case 4:
                    geometry = DoorIcons.opening("awning", DoorIcons.doorLinesFor(ChitParams.TOP));
                    break;
                case 5:
                    geometry = DoorIcons.opening("tilt-turn-right", la.n_2.Y0(DoorIcons.doorLinesFor(ChitParams.LEFT), DoorIcons.doorLinesFor(ChitParams.BOTTOM)));
                    break;
                case 6:
                    geometry = DoorIcons.opening("tilt-turn-left", la.n_2.Y0(DoorIcons.doorLinesFor(ChitParams.RIGHT), DoorIcons.doorLinesFor(ChitParams.BOTTOM)));
                    break;
                case 7:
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
                        yield new ActionHandler("doorOpening.fixed", DoorIcons.closedIconBounds, DoorIcons.plusMark(DoorIcons.handleCenterX, DoorIcons.handleCenterY, 1.4f));
                    case 14:
                        yield DoorIcons.doorOpening("passive-in-left", true, false, false);
                    case 15:
                        yield DoorIcons.doorOpening("passive-in-right", false, false, false);
                    case 16:
                        yield DoorIcons.doorOpening("passive-out-left", true, true, false);
                    case 17:
                        yield DoorIcons.doorOpening("passive-out-right", false, true, false);
                    default:
                        throw new IllegalStateException(("\u041d\u0435\u0442 \u0444\u0438\u0433\u0443\u0440\u044b \u0443 \u0441\u0438\u043c\u0432\u043e\u043b\u0430 " + doorType).toString());
                };
            }

            ActionHandler iconLine = geometry;
            s1.m_2 companion = s1.m_2.b;
            // The icon is sized by f here, not by iconSize.
            Modifier mod2 = c0.a2_2.h(companion, f);
            // The drawer is rebuilt when the offset slot changed (0x20), geometry differs, or
            // enabled changed (16384). A change to f alone keeps the stored drawer.
            boolean dirty1 = (i & 112) == 0x20;
            boolean dirty2 = dirty1 | composerImpl.i(iconLine);
            boolean dirty3 = dirty2 | ((i & 0xe000) == 16384);
            Object existing = composerImpl.N();
            if (dirty3 || existing == b1.m_2.a) {
                existing = new GlyphDrawAction(iconLine, offset, enabled);
                composerImpl.j0(existing);
            }

            w.n_2.a(mod2, (Function1) existing, composerImpl, 0);
            // The restart lambda gets the default modifier after a run and the caller's modifier
            // after a skip.
            drawnMod = companion;
        } else {
            composerImpl.T();
            drawnMod = mod;
        }

        b1.b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new DoorLambda(doorType, offset, drawnMod, f, enabled, changed);
        }
    }
}
