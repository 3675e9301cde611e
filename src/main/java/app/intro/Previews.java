package app.intro;

import app.flow.b2_2;
import app.flow.m0_2;
import app.flow.n_2;

import c0.a2_2;

import app.sketch.ActionLambda;

import app.navigation3.MetricsFactory;

import app.ui3.g3_2;
import app.ui3.m2_2;

import app.navigation2.LambdaDispatcher;

import app.diagram.ColorUtils;

import app.formula.c_2;

import t2.i1_2;

import z1.g_2;
import z1.i_2;
import z1.s_2;

import b2.d_2;
import b2.h_2;

import za.l_2;

import s1.p_2;

public abstract class Previews {
    public static final long accentColor;
    public static final long surfaceColor;

    static {
        // Both colors are set once, when the class loads. accentColor comes from parsing the hex
        // string.
        long c = s_2.c;
        surfaceColor = c;
        long parseHexColor = ColorUtils.parseHexColor("#FF5A1F");
        accentColor = parseHexColor;
    }

    public static final void BoxPreview(p_2 modifier, n_2 composer, int changed) {
        float width = MetricsFactory.defaultWidth;
        m0_2 composerImpl = (m0_2) composer;
        composerImpl.a0(-945898438);
        // 19 is 1+2+16 and 18 is 2+16, so the second argument is false only when bit 1 is clear
        // and bits 2 and 16 are both set.
        if (composerImpl.Q(changed & 1, (changed & 19) != 18)) {
            // 440 is 256+128+32+16+8. The width and modifier fields are preset, so ScaleBar skips
            // their checks, and bit 8 makes it test frame with i rather than g.
            ScaleBar(ModifierHelper.frameFor(3250.0F), width, modifier, composerImpl, 440);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            // The two-argument constructor sets kind 0, so the stored lambda calls BoxPreview
            // again with the same modifier.
            scope.d = new PreviewLambda(modifier, changed);
        }
    }

    public static final void ScaleBar(IntroFrame frame, float widthDp, p_2 modifier, n_2 composer, int changed) {
        m0_2 composerImpl = (m0_2) composer;
        composerImpl.a0(-763561453);
        int i = changed;
        // Each argument has its own two-bit field (6, 48, 384). A field is filled only when the
        // caller left it zero, taking the higher bit when the check returns true.
        if ((changed & 6) == 0) {
            i |= ((changed & 8) == 0 ? composerImpl.g(frame) : composerImpl.i(frame)) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            i |= composerImpl.d(widthDp) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composerImpl.g(modifier) ? 256 : 128;
        }
        // 147 is 1+2+16+128 and 146 is 2+16+128, so this is false only when bit 1 is clear and the
        // low bit of all three fields is set.
        if (composerImpl.Q(i & 1, (i & 147) != 146)) {
            c_2 density = (c_2) composerImpl.k(i1_2.h);
            float widthPx = density.x(widthDp);
            boolean changedWidth = composerImpl.d(widthPx);
            Object obj = composerImpl.N();
            b1.f_2 emptyA = b1.m_2.a;
            // A new TracePath is built and stored only when widthPx differs, or when nothing has
            // been stored yet (emptyA).
            if (changedWidth || obj == emptyA) {
                obj = new TracePath(widthPx);
                composerImpl.j0(obj);
            }
            TracePath tracePath = (TracePath) obj;
            boolean changedDensity = composerImpl.d(density.b());
            Object obj2 = composerImpl.N();
            // The role depends only on density values, so it is rebuilt only when density.b()
            // changes.
            if (changedDensity || obj2 == emptyA) {
                DoorSashRole.Companion.getClass();
                obj2 = new DoorSashRole(density.x((float) 1.5), density.x(5), density.x(1), density.x(5), density.x(16), density.x(8));
                composerImpl.j0(obj2);
            }
            DoorSashRole sashRole = (DoorSashRole) obj2;
            m2_2 colors = (m2_2) composerImpl.k(g3_2.b);
            p_2 sized = a2_2.h(modifier, widthDp);
            // (i & 14) == 4 means the frame field holds 4 with bit 8 clear. With bit 8 set,
            // i(frame) decides.
            boolean sizeChanged = (i & 14) == 4 || ((i & 8) != 0 && composerImpl.i(frame));
            // The non-short-circuit | makes every check run, even after one has returned true.
            boolean invalidate = composerImpl.i(tracePath) | sizeChanged | composerImpl.g(sashRole) | composerImpl.i(colors);
            Object obj3 = composerImpl.N();
            if (invalidate || obj3 == emptyA) {
                obj3 = new LambdaDispatcher(frame, tracePath, sashRole, colors, 4);
                composerImpl.j0(obj3);
            }
            w.n_2.a(sized, (l_2) obj3, composerImpl, 0);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ActionLambda(frame, widthDp, modifier, changed);
        }
    }

    public static final void drawScaledLine(d_2 drawScope, i_2 pathMeasure, float fraction, g_2 path, long color, float baseAlpha, float strokeWidth, float alpha) {
        // A zero or negative fraction draws nothing and leaves path untouched.
        if (fraction <= 0.0f) {
            return;
        }
        path.h();
        // The segment runs from the start to length times fraction. For example, 200 × 0.25 gives
        // 0 to 50.
        pathMeasure.a(0.0f, pathMeasure.a.getLength() * fraction, path);
        // baseAlpha and alpha multiply: 0.8 and 0.5 give 0.4.
        d_2.x0(drawScope, path, color, baseAlpha * alpha, new h_2(strokeWidth, 0.0f, 0, 0, null, 22), 48);
    }
}
