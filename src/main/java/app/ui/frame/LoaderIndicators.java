package app.ui.frame;

import app.flow.b2_2;
import app.flow.m0_2;
import app.flow.n_2;
import app.flow.u_2;
import app.flow.v1_2;

import c0.a0_2;
import c0.a2_2;
import c0.f0_2;
import c0.j_2;
import c0.r_2;
import c0.z_2;

import app.mapping.r0_2;

import app.layout3.s0_2;

import app.ui3.AppColors;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;

import s1.m_2;
import s1.p_2;

import app.intro.PreviewLambda;

/** Composables for the line loading indicator and the window loading indicator with its caption. */
public abstract class LoaderIndicators {
    /**
     * These sizes are passed to drawIndicator: 112 for the window loader and 48 for the line
     * loader.
     */
    public static final float windowSize = 112;
    public static final float lineSize = 48;
    public static final float caretSize = 18;

    public static final void drawLineIndicator(p_2 modifier, n_2 composer, int changed) {
        m0_2 composer2 = (m0_2) composer;
        composer2.a0(-2100511787);
        // ORing 6 sets bits 1 and 2. So flags2 & 3 is 3 when bit 0 of changed is set and 2
        // otherwise. For example, changed 0 gives flags2 6 and a false second argument, and
        // changed 1 gives 7 and true.
        int flags2 = changed | 6;
        if (composer2.Q(flags2 & 1, (flags2 & 3) != 2)) {
            m_2 modifier3 = m_2.b;
            p_2 padded = c0.d_2.x(a2_2.c(modifier3, 1.0f), 0.0f, 16, 1);
            s0_2 measurePolicy = r_2.d(s1.c_2.m, false);
            int h = Long.hashCode(composer2.T);
            v1_2 localMap = composer2.m();
            p_2 materialized = s1.a_2.c(composer2, padded);
            s2.g_2.h.getClass();
            s2.e_2 composeNodeFactory = s2.f_2.b;
            composer2.c0();
            if (composer2.S) {
                composer2.l(composeNodeFactory);
            } else {
                composer2.m0();
            }
            u_2.F(composer2, measurePolicy, s2.f_2.f);
            u_2.F(composer2, localMap, s2.f_2.e);
            u_2.w(composer2, h, s2.f_2.g);
            u_2.B(composer2, s2.f_2.h);
            u_2.F(composer2, materialized, s2.f_2.d);
            DoorSashRole.drawIndicator(CalcSetUtils.LINE, lineSize, null, null, false, composer2, 54, 28);
            composer2.q(true);
            // When the body ran, the restart lambda receives m_2.b instead of the caller's
            // modifier. When it was skipped, the caller's modifier is kept.
            modifier = modifier3;
        } else {
            composer2.T();
        }
        b2_2 endRestartGroup = composer2.s();
        // The lambda is installed only when s() returns a group. It gets the original changed, not
        // flags2, with tag 1. drawLoadingWindow uses tag 2.
        if (endRestartGroup != null) {
            endRestartGroup.d = new PreviewLambda(modifier, changed, 1);
        }
    }

    public static final void drawLoadingWindow(p_2 modifier, n_2 composer, int changed) {
        p_2 modifier2;
        m0_2 composer2 = (m0_2) composer;
        composer2.a0(-434257416);
        int flags2 = changed | 6;
        // Same check as in drawLineIndicator: both arguments come only from bit 0 of changed.
        if (composer2.Q(flags2 & 1, (flags2 & 3) != 2)) {
            f0_2 spaceBetween = a2_2.c;
            a0_2 rowMeasure = z_2.a(j_2.d, s1.c_2.v, composer2, 54);
            int h = Long.hashCode(composer2.T);
            v1_2 localMap = composer2.m();
            p_2 materialized = s1.a_2.c(composer2, spaceBetween);
            s2.g_2.h.getClass();
            s2.e_2 composeNodeFactory = s2.f_2.b;
            composer2.c0();
            if (composer2.S) {
                composer2.l(composeNodeFactory);
            } else {
                composer2.m0();
            }
            u_2.F(composer2, rowMeasure, s2.f_2.f);
            u_2.F(composer2, localMap, s2.f_2.e);
            u_2.w(composer2, h, s2.f_2.g);
            u_2.B(composer2, s2.f_2.h);
            u_2.F(composer2, materialized, s2.f_2.d);
            DoorSashRole.drawIndicator(CalcSetUtils.WINDOW, windowSize, null, null, false, composer2, 54, 28);
            r0_2 style = TextStyles.headlineSmall;
            // The cast throws if the value provided through DoorIndicator.provider is not an
            // AppColors. The caption takes its graphite colour.
            long color = ((AppColors) composer2.k(DoorIndicator.provider)).graphite;
            m_2 modifier3 = m_2.b;
            DatePickerComposables.StyledText("Загрузка…", style, c0.d_2.z(modifier3, 0.0f, 14, 0.0f, 0.0f, 13), color, 0, null, false, composer2, 390, 112);
            composer2.q(true);
            modifier2 = modifier3;
        } else {
            composer2.T();
            // The caller's modifier goes to the restart lambda only on the skipped path. When the
            // body ran, m_2.b is used instead.
            modifier2 = modifier;
        }
        b2_2 endRestartGroup = composer2.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PreviewLambda(modifier2, changed, 2);
        }
    }
}
