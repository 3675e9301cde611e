/*
 * Lays out a row with an optional icon and a text label, and the container that hosts such
 * content. showChip builds a row whose modifier carries a cached click handler, and colors the
 * icon and label according to enabled. showLayer applies defaults for modifier and colors, wraps
 * content with m1.i_2.d and passes it to drawLayer. drawLayer adds an optional shadow, the
 * container background and vertical padding around a layout node, then runs content. Each function
 * stores a restart lambda, built from its arguments, in the scope returned by s(), and
 * defaultColors is the colors fallback in showLayer.
 */
package app.ui.widgets;

import app.flow.b2_2;
import app.flow.m0_2;
import app.flow.n_2;
import app.flow.u_2;
import app.flow.v1_2;
import app.flow.x_2;

import c0.a0_2;
import c0.a2_2;
import c0.b0_2;
import c0.b1_2;
import c0.g1;
import c0.h_2;
import c0.j_2;
import c0.t1_2;

import app.mapping.r0_2;

import h3.k;

import app.ui2.c0_2;
import app.ui2.w_2;

import app.mapping3.HttpRequests;
import app.lengths.ProductionContentLambda;

import m1.i_2;

import app.layout3.s0_2;

import s1.m_2;
import s1.p_2;

import app.dialog.f0_2;
import app.dialog.o_2;

import app.ui.screens.ScreenLambda;

import z1.s_2;
import z1.y_2;
import z1.z_2;

import za.l_2;
import za.q;

public abstract class ProgressWidgetsKt {
    public static final CalcSetUtils defaultColors;

    static {
        f0_2 inherit = f0_2.Inherit;
        x_2 localValue = o_2.a;
        f0_2 inherit2 = f0_2.Inherit;
        f0_2 inherit3 = f0_2.Inherit;
        long contentColor = s_2.b;
        // The five arguments are s_2.c, then contentColor twice, then s_2.b(0.38F, contentColor)
        // twice, so the last two entries hold the same derived value.
        defaultColors = new CalcSetUtils(
                s_2.c,
                contentColor,
                contentColor,
                s_2.b(0.38F, contentColor),
                s_2.b(0.38F, contentColor)
        );
    }

    public static final void drawLayer(CalcSetUtils colors, p_2 modifier, m1.d_2 content, n_2 composer, int changed) {
        m0_2 composerImpl = (m0_2) composer;
        composerImpl.a0(-527864079);
        int dirty;
        // dirty keeps one field per parameter: colors in 0x6, modifier in 0x30 and content in
        // 0x180. A field is computed through the composer only when changed leaves it zero;
        // otherwise the caller's value is kept.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(content) ? 256 : 128;
        }
        if (composerImpl.Q(dirty & 1, (dirty & 0x93) != 146)) {
            float elevation = CatalogViewModel.elevation;
            j0.d_2 shape = j0.e_2.a(CatalogViewModel.cornerSize);
            float zero = 0;
            // clip is true exactly when p3.g_2.a(elevation, 0) is positive, and only then is
            // w1.n_2 added with the shape and shadow color. Otherwise modifier goes straight to
            // the background.
            boolean clip = p3.g_2.a(elevation, zero) > 0;
            long shadowColor = z_2.a;
            // Only add the shadow layer when there is an elevation to draw
            p_2 clipModifier = p3.g_2.a(elevation, zero) <= 0 && !clip ? modifier : modifier.e(new w1.n_2(shape, clip, shadowColor, shadowColor));
            p_2 backgroundModifier = w.n_2.d(clipModifier, colors.containerColor, y_2.b);
            b1_2 layoutAlignment = b1_2.Min;
            p_2 layoutModifier = w.n_2.n(c0.d_2.x(c0.d_2.C(backgroundModifier), 0.0F, CatalogViewModel.verticalPadding, 1), w.n_2.m(composerImpl), true);
            int shiftedDirty = dirty << 3 & 0x1c00;
            a0_2 measurePolicy = c0.z_2.a(j_2.c, s1.c_2.u, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            v1_2 localMap = composerImpl.m();
            p_2 materializedModifier = s1.a_2.c(composerImpl, layoutModifier);
            s2.g_2.h.getClass();
            s2.e_2 factory = s2.f_2.b;
            composerImpl.c0();
            // When S is true a node is created from factory, and otherwise m0 is called. Either
            // way, the u_2 calls below apply the policy, local map, key hash and modifier in that
            // order, and q(true) follows content.
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.m0();
            }
            u_2.F(composerImpl, measurePolicy, s2.f_2.f);
            u_2.F(composerImpl, localMap, s2.f_2.e);
            u_2.w(composerImpl, compositeKeyHash, s2.f_2.g);
            u_2.B(composerImpl, s2.f_2.h);
            u_2.F(composerImpl, materializedModifier, s2.f_2.d);
            // Together with shiftedDirty, this moves content's field from bits 0x180 of dirty to
            // bits 0x30 and adds 6. A content field of 256 becomes 0x800 after the left shift and
            // 32 after the right shift, so contentFlags is 38.
            Integer contentFlags = shiftedDirty >> 6 & 0x70 | 6;
            content.invoke(b0_2.a, composerImpl, contentFlags);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ProductionContentLambda(changed, 6, colors, modifier, content);
        }
    }

    public static final void showLayer(p_2 modifier, CalcSetUtils colors, l_2 content, n_2 composer, int changed, int defaults) {
        m0_2 composerImpl = (m0_2) composer;
        composerImpl.a0(-625529233);
        // defaults is a bitmask: bit 1 substitutes m_2.b for modifier and bit 2 substitutes
        // defaultColors for colors. A defaulted parameter's field is set directly to 6 or 0x30
        // instead of being computed, while content is always checked.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        }
        int colorsDefault = defaults & 2;
        int fullDirty = (colorsDefault != 0 ? dirty | 0x30 : dirty | (composerImpl.g(colors) ? 32 : 16)) | (composerImpl.i(content) ? 256 : 128);
        if (composerImpl.Q(fullDirty & 1, (fullDirty & 0x93) != 146)) {
            if (modifierDefault != 0) {
                modifier = m_2.b;
            }

            if (colorsDefault != 0) {
                colors = defaultColors;
            }

            // The flags reorder the fields for drawLayer: modifier moves from 0x6 to 0x30 and
            // colors from 0x30 to 0x6. Content is fixed at 0x180 because a new wrapper is passed.
            // With modifier defaulted (6) and a colors field of 32, this gives 0x30 | 4 | 0x180 =
            // 436.
            drawLayer(colors, modifier, i_2.d(-250345048, new HttpRequests(1, content, colors), composerImpl), composerImpl, fullDirty << 3 & 0x70 | (fullDirty >> 3 & 0xe | 0x180));
        } else {
            composerImpl.T();
        }

        // The restart lambda captures modifier and colors after the defaults are applied, together
        // with the original changed and defaults.
        p_2 finalModifier = modifier;
        CalcSetUtils finalColors = colors;
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ProductionContentLambda(finalModifier, finalColors, content, changed, defaults);
        }
    }

    public static final void showChip(String text, boolean enabled, CalcSetUtils colors, p_2 modifier, q icon, za.a_2 onClick, n_2 composer, int changed) {
        m0_2 composerImpl = (m0_2) composer;
        composerImpl.a0(-2001167027);
        int dirty;
        // The fields are text 0x6, enabled 0x30, colors 0x180, modifier 0xC00, icon 0x6000 and
        // onClick 0x30000, and each is computed only when it is zero in changed. 0x12493 is 74899,
        // so the Q test below is false only when those bits are exactly 74898.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(colors) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= composerImpl.g(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(icon) ? 16384 : 8192;
        }
        int fullDirty = (changed & 0x30000) == 0 ? dirty | (composerImpl.i(onClick) ? 131072 : 65536) : dirty;
        if (composerImpl.Q(fullDirty & 1, (0x12493 & fullDirty) != 74898)) {
            s1.g_2 verticalAlignment = CatalogViewModel.verticalAlignment;
            c0.c_2 startArrangement = j_2.a;
            float horizontalPadding = CatalogViewModel.horizontalPadding;
            h_2 spacing = j_2.g(horizontalPadding);
            // A new c0_2 handler is forced only when the enabled field equals 32 or the onClick
            // field equals 131072. Otherwise the value from N is reused unless it is the b1.m_2.a
            // marker, so a change to text or colors keeps the old handler.
            boolean clickInvalid = (fullDirty & 0x70) == 32 | (fullDirty & 0x70000) == 131072;
            Object clickHandler = composerImpl.N();
            if (clickInvalid || clickHandler == b1.m_2.a) {
                clickHandler = new c0_2(enabled, onClick, 4);
                composerImpl.j0(clickHandler);
            }

            p_2 rowModifier = c0.d_2.x(a2_2.j(a2_2.c(w.n_2.h(modifier, enabled, text, null, (za.a_2) clickHandler, 12), 1.0F)), horizontalPadding, 0.0F, 2);
            c0.v1_2 rowPolicy = t1_2.a(spacing, verticalAlignment, composerImpl, 54);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            v1_2 localMap = composerImpl.m();
            p_2 materializedModifier = s1.a_2.c(composerImpl, rowModifier);
            s2.g_2.h.getClass();
            s2.e_2 factory = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.m0();
            }

            s2.d_2 setMeasurePolicy = s2.f_2.f;
            u_2.F(composerImpl, rowPolicy, setMeasurePolicy);
            s2.d_2 setLocalMap = s2.f_2.e;
            u_2.F(composerImpl, localMap, setLocalMap);
            s2.d_2 setKeyHash = s2.f_2.g;
            u_2.w(composerImpl, compositeKeyHash, setKeyHash);
            s2.c_2 setKeyHashBlock = s2.f_2.h;
            u_2.B(composerImpl, setKeyHashBlock);
            s2.d_2 setModifier = s2.f_2.d;
            u_2.F(composerImpl, materializedModifier, setModifier);
            // Both branches call Z with distinct constants and end with q(false). The non-null
            // branch also builds a box node for the icon and closes it with q(true) first.
            if (icon == null) {
                composerImpl.Z(-1597947094);
                composerImpl.q(false);
            } else {
                composerImpl.Z(-1597947093);
                float iconPadding = CatalogViewModel.iconPadding;
                p_2 iconModifier = a2_2.g(m_2.b, iconPadding, 0.0F, iconPadding, iconPadding, 2);
                s0_2 boxPolicy = c0.r_2.d(s1.c_2.i, false);
                int iconKeyHash = Long.hashCode(composerImpl.T);
                v1_2 iconLocalMap = composerImpl.m();
                p_2 iconMaterializedModifier = s1.a_2.c(composerImpl, iconModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.m0();
                }

                u_2.F(composerImpl, boxPolicy, setMeasurePolicy);
                u_2.F(composerImpl, iconLocalMap, setLocalMap);
                u.r_2.o(iconKeyHash, composerImpl, setKeyHash, composerImpl, setKeyHashBlock);
                u_2.F(composerImpl, iconMaterializedModifier, setModifier);
                // The icon, and the label below, each pick their enabled or disabled color from
                // colors. The icon receives its color wrapped in s_2, with flag 0.
                long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
                icon.invoke(new s_2(iconColor), composerImpl, 0);
                composerImpl.q(true);
                composerImpl.q(false);
            }

            long labelColor = enabled ? colors.labelColor : colors.disabledLabelColor;
            int textAlign = CatalogViewModel.textAlign;
            long fontSize = CatalogViewModel.fontSize;
            k fontWeight = CatalogViewModel.fontWeight;
            long lineHeight = CatalogViewModel.lineHeight;
            long letterSpacing = CatalogViewModel.letterSpacing;
            r0_2 textStyle = new r0_2(labelColor, fontSize, fontWeight, null, letterSpacing, textAlign, lineHeight, 16613240);
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }

            // Only text's field (fullDirty & 0xe) is forwarded, ORed with 0x180000; when that
            // field is 4, the flags are 0x180004.
            w_2.b(text, new g1(1.0F, true), textStyle, 0, false, 1, 0, composerImpl, fullDirty & 0xe | 0x180000, 952);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }

        b2_2 scope = composerImpl.s();
        if (scope != null) {
            // ScreenLambda receives the caller's changed rather than fullDirty.
            scope.d = new ScreenLambda(text, enabled, colors, modifier, icon, onClick, changed);
        }
    }
}
