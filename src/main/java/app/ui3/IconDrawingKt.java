package app.ui3;

import app.common.ContentRestartLambda;
import app.settings.TextLambda;
import java.util.List;

/**
 * Holds shared icon sizes and three functions that place an icon, an icon with an optional
 * overlay, and a caption.
 */
public abstract class IconDrawingKt {
    public static final float iconSize = 24;
    public static final float iconPadding = 16;
    public static final float iconTouchSize = 44;

    /**
     * When Q returns false, content is not passed anywhere on this pass.
     */
    public static final void drawIcon(s1.p_2 modifier, m1.d_2 content, b1.n_2 composer, int changed) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(640051270);
        // Change flags: 4/2 mark the modifier as changed/unchanged, 32/16 the content.
        int mask = changed;
        if ((changed & 6) == 0) {
            mask |= composerImpl.g(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            mask |= composerImpl.i(content) ? 32 : 16;
        }
        // 19 keeps bits 0, 1 and 4, and 18 is both 'unchanged' bits with bit 0 clear. For example,
        // a mask of 18 gives false and a mask of 19 gives true.
        int dirty = mask & 1;
        if (composerImpl.Q(dirty, (mask & 19) != 18)) {
            c0.d_2.b(
                    modifier,
                    c0.j_2.g(iconPadding),
                    null,
                    s1.c_2.s,
                    0,
                    0,
                    content,
                    composerImpl,
                    (mask & 14) | 3120 | ((mask << 15) & 3670016),
                    52
            );
        } else {
            composerImpl.T();
        }
        b1.b2_2 endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            // The restart lambda gets the caller's changed, not mask, so the bits computed above
            // are computed again on the next call.
            endRestartGroup.d = new ContentRestartLambda(modifier, content, changed, 5);
        }
    }

    /**
     * In defaultsFlags, 1 replaces modifier with s1.m_2.b and 2 forces overlay to null even when
     * one is passed. Either default sets that parameter's bits to 6 or 48.
     */
    public static final void drawIconWithOverlay(s1.p_2 modifier, za.p_2 overlay, m1.d_2 content, b1.n_2 composer, int changed, int defaultsFlags) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-1492378388);
        int modifierDefault = defaultsFlags & 1;
        int mask;
        if (modifierDefault != 0) {
            mask = changed | 6;
        } else if ((changed & 6) == 0) {
            mask = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            mask = changed;
        }
        int overlayDefault = defaultsFlags & 2;
        if (overlayDefault != 0) {
            mask |= 48;
        } else if ((changed & 48) == 0) {
            mask |= composerImpl.i(overlay) ? 32 : 16;
        }
        s1.p_2 modifier2;
        b1.b2_2 endRestartGroup;
        OverlayIconRestartLambda restartLambda;
        // 147 adds bit 7 to the 19 used in drawIcon. Nothing here sets bits for content, so bit 7
        // comes only from the caller's changed.
        if (composerImpl.Q(mask & 1, (mask & 147) != 146)) {
            modifier2 = modifierDefault != 0 ? s1.m_2.b : modifier;
            if (overlayDefault != 0) {
                overlay = null;
            }
            // Without an overlay, the plain icon is drawn and the function returns early. Its
            // restart lambda gets 0 as the last argument instead of 1.
            if (overlay == null) {
                composerImpl.Z(2057071737);
                // 48 sets both content bits, so drawIcon skips its own (changed & 48) check for
                // content.
                drawIcon(modifier2, content, composerImpl, mask & 14 | 48);
                composerImpl.q(false);
                endRestartGroup = composerImpl.s();
                if (endRestartGroup != null) {
                    restartLambda = new OverlayIconRestartLambda(modifier2, overlay, content, changed, defaultsFlags, 0);
                    endRestartGroup.d = restartLambda;
                    return;
                }
                return;
            }
            composerImpl.Z(2057130358);
            composerImpl.q(false);
            // The icon and the overlay are laid out together by one measure policy.
            List contents = la.m_2.c0(new za.p_2[]{m1.i_2.d(-337879429, new c0.l0_2(content, 6), composerImpl), overlay});
            q2.b0_2 combinedContent = new q2.b0_2(0, contents);
            m1.d_2 overlayContentWrapper = new m1.d_2(1271844412, combinedContent, true);
            // The row measure policy is built only when N() yields b1.m_2.a, then stored with j0,
            // so later passes reuse that instance.
            Object remembered = composerImpl.N();
            if (remembered == b1.m_2.a) {
                remembered = new q2.y0_2(RowMeasurePolicy.INSTANCE);
                composerImpl.j0(remembered);
            }
            q2.s0_2 rowMeasure = (q2.s0_2) remembered;
            // These are read before c0() and applied after it in a fixed order: measure policy,
            // locals, hash, h, modifier. Every node in these files uses the same order.
            int hash = Long.hashCode(composerImpl.T);
            b1.v1_2 compositionLocals = composerImpl.m();
            s1.p_2 materializedModifier = s1.a_2.c(composerImpl, modifier2);
            s2.e_2 constructor = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, rowMeasure, s2.f_2.f);
            b1.u_2.F(composerImpl, compositionLocals, s2.f_2.e);
            b1.u_2.w(composerImpl, hash, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, materializedModifier, s2.f_2.d);
            // The children run after all setters, and q(true) follows them, pairing with the c0()
            // call above.
            overlayContentWrapper.invoke(composerImpl, 0);
            composerImpl.q(true);
        } else {
            composerImpl.T();
            modifier2 = modifier;
        }
        za.p_2 overlayLocal = overlay;
        endRestartGroup = composerImpl.s();
        if (endRestartGroup == null) {
            return;
        }
        restartLambda = new OverlayIconRestartLambda(modifier2, overlayLocal, content, changed, defaultsFlags, 1);
        endRestartGroup.d = restartLambda;
    }

    /**
     * Going by use, overlayIcon holds the change bits, tintColor holds the defaults bits (2 =
     * modifier defaulted), and modifier is kept in overlayView.
     */
    public static final void drawIconLabel(int overlayIcon, int tintColor, b1.n_2 composer, String label, s1.p_2 modifier) {
        int mask;
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(1796443970);
        int modifierDefault = tintColor & 2;
        s1.p_2 overlayView = modifier;
        if (modifierDefault != 0) {
            mask = overlayIcon | 48;
        }
        else if ((overlayIcon & 48) == 0) {
            mask = overlayIcon | (composerImpl.g(modifier) ? 32 : 16);
        }
        else {
            mask = overlayIcon;
        }
        if (composerImpl.Q(mask & 1, (mask & 19) != 18)) {
            if (modifierDefault != 0) {
                overlayView = s1.m_2.b;
            }
            s1.p_2 paddedModifier = c0.d_2.x(c0.a2_2.a(overlayView, Float.NaN, iconTouchSize), 0.0F, 8, 1);
            q2.s0_2 measurePolicy = c0.r_2.d(s1.c_2.m, false);
            int hash2 = Long.hashCode(composerImpl.T);
            b1.v1_2 compositionLocals = composerImpl.m();
            s1.p_2 modifierLocal = s1.a_2.c(composerImpl, paddedModifier);
            s2.e_2 constructor = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            }
            else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, compositionLocals, s2.f_2.e);
            b1.u_2.w(composerImpl, hash2, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, modifierLocal, s2.f_2.d);
            DatePickerComposables.StyledText(label, TextStyles.caption, null, z1.s_2.b(0.55F, ((ColorScheme) composerImpl.k(LocalColorScheme.local)).onSurface), 1, null, false, composerImpl, 24582, 100);
            composerImpl.q(true);
        }
        else {
            composerImpl.T();
        }
        b1.b2_2 endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            // overlayView is the resolved modifier, so after a default it is s1.m_2.b. The flags
            // are passed exactly as received.
            endRestartGroup.d = new TextLambda(label, overlayView, overlayIcon, tintColor, 1);
        }
    }
}
