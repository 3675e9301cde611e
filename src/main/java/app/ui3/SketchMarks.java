/*
 * Composable lambda that emits three nodes in nesting order. The outer node comes first and
 * receives the scrim; a column follows with drag handle, header and divider; last is a scrollable
 * content node into which the stored $content is invoked. The single $onSketch callback goes to
 * scrim, drag handle and header. $createSketch serves both as the header title and as the source
 * of a cached FieldUpdateLambda applied to the column's modifier. Each node is opened with the
 * same fixed sequence of calls.
 */
package app.ui3;

import app.settings.FieldUpdateLambda;

public final class SketchMarks implements za.p_2 {
    public final m1.d_2 $content;
    public final String $createSketch;
    public final float $grabData;
    public final za.a_2 $onSketch;

    public SketchMarks(za.a_2 onSketch, float grabData, String createSketch, m1.d_2 content) {
        $onSketch = onSketch;
        $grabData = grabData;
        $createSketch = createSketch;
        $content = content;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        b1.n_2 $composer = (b1.n_2) composer;
        int changed = (Integer) object;
        // shouldRun is false only when the low two bits are exactly 2, for example changed 2, and
        // skipFlag is bit 1. Both go to Q, which decides between the body and T().
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        b1.m0_2 composerImpl = (b1.m0_2) $composer;
        if (composerImpl.Q(skipFlag, shouldRun)) {
            ColorScheme colors = (ColorScheme) composerImpl.k(LocalColorScheme.local);
            c0.f0_2 fillMaxSize = c0.a2_2.c;
            q2.s0_2 boxMeasurePolicy = c0.r_2.d(s1.c_2.i, false);
            // Each node reads composerImpl.T just before it is opened, so the three hashes are
            // taken at different points.
            int hash = Long.hashCode(composerImpl.T);
            b1.v1_2 compositionContext = composerImpl.m();
            s1.p_2 boxModifier = s1.a_2.c($composer, fillMaxSize);
            s2.e_2 factory = s2.f_2.b;
            composerImpl.c0();
            // S chooses between l(factory) and m0(), and the same choice is repeated for each of
            // the three nodes.
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.m0();
            }
            // These setter objects are fetched once and reused, in the same order, for the column
            // node and the content node.
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            b1.u_2.F($composer, boxMeasurePolicy, setMeasurePolicy);
            s2.d_2 setCompositionLocals = s2.f_2.e;
            b1.u_2.F($composer, compositionContext, setCompositionLocals);
            s2.d_2 setCompositeKeyHash = s2.f_2.g;
            b1.u_2.w($composer, hash, setCompositeKeyHash);
            s2.c_2 checkNode = s2.f_2.h;
            b1.u_2.B($composer, checkNode);
            s2.d_2 setModifier = s2.f_2.d;
            b1.u_2.F($composer, boxModifier, setModifier);
            za.a_2 onSketch = this.$onSketch;
            // The scrim is emitted inside the outer node before the column, with changed 0.
            BottomPanelKt.PanelScrim(onSketch, $composer, 0);

            // Panel aligned to the bottom, full width, with the given height.
            s1.h_2 bottomAlignment = s1.c_2.p;
            s1.p_2 sketchModifier = w.n_2.d(c0.a2_2.b(c0.a2_2.c(c0.w_2.a.a(bottomAlignment), 1.0F), $grabData), colors.surface, z1.y_2.b);
            String title = this.$createSketch;
            // The FieldUpdateLambda built from the title and 4 is stored with j0. It is reused
            // unless g(title) is true or N() returns b1.m_2.a.
            boolean titleChanged = composerImpl.g(title);
            Object semanticsBlock = composerImpl.N();
            if (titleChanged || semanticsBlock == b1.m_2.a) {
                semanticsBlock = new FieldUpdateLambda(title, 4);
                composerImpl.j0(semanticsBlock);
            }
            s1.p_2 sketchModifierWithSemantics = a3.q.a(sketchModifier, (za.l_2) semanticsBlock);
            c0.e_2 verticalArrangement = c0.j_2.c;
            s1.f_2 horizontalAlignment = s1.c_2.u;
            c0.a0_2 columnMeasurePolicy = c0.z_2.a(verticalArrangement, horizontalAlignment, $composer, 0);
            int columnHash = Long.hashCode(composerImpl.T);
            b1.v1_2 columnCompositionContext = composerImpl.m();
            s1.p_2 columnModifier = s1.a_2.c($composer, sketchModifierWithSemantics);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F($composer, columnMeasurePolicy, setMeasurePolicy);
            b1.u_2.F($composer, columnCompositionContext, setCompositionLocals);
            b1.u_2.w($composer, columnHash, setCompositeKeyHash);
            b1.u_2.B($composer, checkNode);
            b1.u_2.F($composer, columnModifier, setModifier);
            // Drag handle and header receive the same callback as the scrim, so all three share
            // one handler.
            BottomPanelKt.PanelDragHandle(onSketch, $composer, 0);
            BottomPanelKt.PanelHeader(title, onSketch, $composer, 0);
            DividerKt.Divider(null, $composer, 0, 1);

            // Scrollable content area below the header.
            s1.p_2 scrollModifier = w.n_2.n(c0.a2_2.c(s1.m_2.b, 1.0F), w.n_2.m($composer), true);
            // 16 is passed as the first and third padding values, and 8 and 24 as the second and
            // fourth.
            float horizontalPadding = 16;
            s1.p_2 contentModifier = c0.d_2.y(scrollModifier, horizontalPadding, 8, horizontalPadding, 24);
            // The content node reuses the column's arrangement and alignment.
            c0.a0_2 contentMeasurePolicy = c0.z_2.a(verticalArrangement, horizontalAlignment, $composer, 0);
            int contentHash = Long.hashCode(composerImpl.T);
            b1.v1_2 contentCompositionContext = composerImpl.m();
            s1.p_2 finalModifier = s1.a_2.c($composer, contentModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F($composer, contentMeasurePolicy, setMeasurePolicy);
            b1.u_2.F($composer, contentCompositionContext, setCompositionLocals);
            b1.u_2.w($composer, contentHash, setCompositeKeyHash);
            b1.u_2.B($composer, checkNode);
            b1.u_2.F($composer, finalModifier, setModifier);
            // $content receives 0 as its changed flags.
            $content.invoke($composer, 0);
            // One q(true) for each of the three c0 calls above.
            composerImpl.q(true);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        return ka.z_2.a;
    }
}
