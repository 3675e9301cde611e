package app.ui3;

import app.sketch.PartActions;
import app.flow.Composer;
import app.flow.ComposerImpl;
import app.mapping.TextStyle;
import la.EmptyList;
import app.layout3.MeasurePolicy;
import s1.Modifier;
import za.Function1;

import java.util.List;

/**
 * Draws a full-width column holding a drawn bar area and, when items is non-empty, a row of
 * labels.
 */
public abstract class SectionLayouts {
    /**
     * defaultSpacing is used for both the box and the drawing modifier, and smallSpacing for the
     * label row's padding.
     */
    public static final float defaultSpacing;
    public static final float smallSpacing;

    static {
        defaultSpacing = 16;
        smallSpacing = 4;
    }

    /**
     * Bit 0x8 of defaults makes items fall back to an empty list, and bit 0x10 makes
     * isProfileVisible fall back to false. Each argument has a three-bit slot in changed: 0xe,
     * 0x70, 0x380, 0x1c00 and 0xe000.
     */
    public static final void drawPanel(int index, int count, Modifier mod, List items, boolean isProfileVisible, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1629352667);
        // Collect which arguments changed since the last composition
        int i = (composerImpl.e(index) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            i |= composerImpl.e(count) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            i |= composerImpl.g(mod) ? 256 : 128;
        }

        int i2;
        if ((defaults & 0x8) != 0) {
            // A defaulted argument gets both bits of its slot (0xc00 here, 0x6000 below). The skip
            // test below then reads that slot as unchanged.
            i2 = i | 0xc00;
        } else {
            i2 = i | (composerImpl.g(items) ? 0x800 : 0x400);
        }

        if ((defaults & 0x10) != 0) {
            i2 |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            i2 |= composerImpl.h(isProfileVisible) ? 16384 : 8192;
        }

        List items2 = items;
        boolean isProfileVisible2 = isProfileVisible;
        // 9362 is 2|16|128|1024|8192, the "unchanged" bit of each of the five slots. The body is
        // skipped only when every slot reports unchanged and bit 0 is clear.
        if (composerImpl.Q((i2 & 1) != 0 ? 1 : 0, (i2 & 9363) != 9362)) {
            // Defaults are applied only when the body runs. On a skip, the caller's values are
            // what reach the restart lambda.
            if ((defaults & 0x8) != 0) {
                items2 = EmptyList.INSTANCE;
            }
            if ((defaults & 0x10) != 0) {
                isProfileVisible2 = false;
            }

            WelnoMexColors colors = (WelnoMexColors) composerImpl.k(DoorIndicator.provider);

            Modifier mod2 = c0.a2_2.c(mod, 1.0f);
            c0.a0_2 columnPolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composerImpl, 0);
            int compositionId = Long.hashCode(composerImpl.T);
            b1.v1_2 localMap = composerImpl.m();
            Modifier composed = s1.a_2.c(composerImpl, mod2);

            s2.g_2.h.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, columnPolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, localMap, s2.f_2.e);
            Integer compositionIdBoxed = compositionId;
            b1.u_2.w(composerImpl, compositionIdBoxed, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, composed, s2.f_2.d);

            Modifier boxMod = c0.a2_2.d(c0.a2_2.c(s1.m_2.b, 1.0f), defaultSpacing);
            MeasurePolicy boxPolicy = c0.r_2.d(s1.c_2.i, false);
            int compositionId2 = Long.hashCode(composerImpl.T);
            b1.v1_2 localMap2 = composerImpl.m();
            Modifier composed2 = s1.a_2.c(composerImpl, boxMod);

            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, boxPolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, localMap2, s2.f_2.e);
            u.r_2.o(compositionId2, composerImpl, s2.f_2.g, composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, composed2, s2.f_2.d);

            Modifier drawMod = c0.a2_2.d(c0.a2_2.c(s1.m_2.b, 1.0f), defaultSpacing);

            // The stored drawer is rebuilt when colors, isProfileVisible (16384 = 4 << 12), index
            // (4) or count (32) changed, or when nothing is stored yet. Otherwise the previous one
            // is reused.
            boolean dirty = composerImpl.i(colors) | (i2 & 0xe000) == 16384 | (i2 & 0xe) == 4;
            int countBits = i2 & 0x70;
            boolean dirty2 = dirty | countBits == 32;
            Object rem = composerImpl.N();
            if (dirty2 || rem == b1.m_2.a) {
                rem = new BarChartDrawer(colors, isProfileVisible2, index, count);
                composerImpl.j0(rem);
            }
            w.n_2.a(drawMod, (Function1) rem, composerImpl, 6);

            // The q(true) call here follows the box's setup, and the one after the label row
            // follows the column's. Keep them in this order.
            composerImpl.q(true);

            // An empty list draws no label row. Each branch still calls Z with its own number, and
            // q(false) follows either one.
            if (!items2.isEmpty()) {
                composerImpl.Z(416419022);
                // Shifting by 9 moves the items slot into drawItemRow's first slot. For example,
                // 0x800 >> 9 = 4 means changed. countBits stays in place as the second slot.
                drawItemRow(items2, count, composerImpl, ((i2 >> 9) & 14) | countBits);
            } else {
                composerImpl.Z(24117587);
            }
            composerImpl.q(false);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        b1.b2_2 scope = composerImpl.s();
        if (scope != null) {
            // The restart lambda receives the caller's changed and defaults, not the computed i2.
            scope.d = new SectionLambda(index, count, mod, items2, isProfileVisible2, changed, defaults);
        }
    }

    /**
     * Draws one label per item, each built with weight 1.0. Labels whose position is up to and
     * including count use colors.ink, and later ones use colors.graphite.
     */
    public static final void drawItemRow(List items, int count, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-2101943026);
        int i = changed;
        if ((changed & 0x6) == 0) {
            i = (((changed & 0x8) == 0 ? composerImpl.g(items) : composerImpl.i(items)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            i |= composerImpl.e(count) ? 32 : 16;
        }

        // 18 is 2|16, the unchanged bits of the items and count slots. The body is skipped only
        // when both match and bit 0 is clear.
        if (composerImpl.Q((i & 1) != 0 ? 1 : 0, (i & 19) != 18)) {
            WelnoMexColors colors = (WelnoMexColors) composerImpl.k(DoorIndicator.provider);

            Modifier mod = c0.a2_2.c(s1.m_2.b, 1.0f);
            Modifier pad = c0.d_2.z(mod, 0.0f, smallSpacing, 0.0f, 0.0f, 13);

            c0.v1_2 rowPolicy = c0.t1_2.a(c0.j_2.a, s1.c_2.r, composerImpl, 0);
            int compositionId = Long.hashCode(composerImpl.T);
            b1.v1_2 localMap = composerImpl.m();
            Modifier composed = s1.a_2.c(composerImpl, pad);

            s2.g_2.h.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, rowPolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, localMap, s2.f_2.e);
            b1.u_2.w(composerImpl, compositionId, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, composed, s2.f_2.d);

            composerImpl.Z(-1094170059);
            int idx = 0;
            for (Object itemObj : items) {
                int index = idx + 1;
                // idx starts at 0 and only increments, so it goes negative only after int
                // overflow.
                if (idx < 0) {
                    cd.g_2.o0();
                    throw null;
                }
                // Every item must be a String, or this cast throws ClassCastException.
                String label = (String) itemObj;
                float weight = 1.0f;
                TextStyle textStyle = TextStyles.overlineSmall;
                // weight is fixed at 1.0f, so this check never fires as written.
                if (!(weight > 0.0f)) {
                    d0.a_2.a("invalid weight; must be greater than zero");
                }
                boolean fill = true;
                Modifier weighted = new c0.g1(weight, fill);
                // The comparison is inclusive. With count 2, positions 0, 1 and 2 use ink, and
                // position 3 onward uses graphite.
                long color = idx <= count ? colors.ink : colors.graphite;
                DatePickerComposables.StyledText(label, textStyle, weighted, color, 1, new o3.k(3), false, composerImpl, 24576, 64);
                idx = index;
            }

            composerImpl.q(false);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        b1.b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new PartActions(items, count, changed, 1);
        }
    }
}
