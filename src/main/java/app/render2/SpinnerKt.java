/*
 * Builds an animated spinner from three values that share one transition: rotation, sweep and
 * offset. spinner makes a stroke object from size, caches a LoadCallbacks block that holds these
 * values, and passes it to w.n_2.a with a modifier sized to spinnerSize. Whether the body runs or
 * is skipped, a SpinnerLambda with the current arguments is stored in the scope so that spinner
 * can be called again. drawIndicatorArc draws one arc whose box is shrunk by the stroke on every
 * side.
 */
package app.render2;

import app.flow.b2_2;

import c0.a2_2;

import java.util.concurrent.atomic.AtomicInteger;

import t2.i1_2;

import app.mapping3.y1_2;

public abstract class SpinnerKt {
    public static final float spinnerSize = a1.c_2.a;
    public static final u.s_2 trackStyle = a1.k.c;

    public static final void spinner(s1.p_2 modifier, long color, float size, long trackColor, int strokeCap, float strokeWidth, b1.n_2 composer, int changed) {
        var composerImpl = (b1.m0_2) composer;
        composerImpl.a0(333154241);
        // The color field in bits 0x30 becomes 32 or 16 from composerImpl.f(color), and 0x36400 is
        // ORed in on every call whatever changed holds.
        int dirty = changed | (composerImpl.f(color) ? 32 : 16) | 0x36400;
        boolean forceInvalid = true;
        if (composerImpl.Q(dirty & 1, (0x12493 & dirty) != 74898)) {
            composerImpl.V();
            int dirtyAfterDefaults;
            if ((changed & 1) != 0 && !composerImpl.A()) {
                composerImpl.T();
                dirtyAfterDefaults = dirty & ~0x1c00;
            } else {
                // Apply default parameter values
                int defaultStrokeCap = ContactViewModelTag.strokeCap;
                // This branch overwrites the caller's trackColor, strokeCap and strokeWidth with
                // z1.s_2.f and the ContactViewModelTag values. Those replacements are also what
                // SpinnerLambda captures below.
                trackColor = z1.s_2.f;
                dirtyAfterDefaults = dirty & ~0x1c00;
                strokeCap = ContactViewModelTag.strokeCap;
                strokeWidth = ContactViewModelTag.strokeWidth;
            }

            composerImpl.r();
            float strokePx = ((p3.c_2) composerImpl.k(i1_2.h)).x(size);
            var stroke = new b2.h_2(strokePx, 0.0F, strokeCap, 0, null, 26);
            u.f0_2 transition = u.d_2.m(composerImpl, 1);
            u.d0_2 rotation = u.d_2.e(transition, 0.0F, 1080.0F, u.d_2.l(u.d_2.o(6000, 2, u.x_2.b), null, 6), null, composerImpl, 4536, 8);
            var sweepKeyframes = new SweepKeyframes(1);
            var sweepConfig = new u.h0_2();
            sweepKeyframes.invoke(sweepConfig);
            u.d0_2 sweep = u.d_2.e(transition, 0.0F, 360.0F, u.d_2.l(new u.i0_2(sweepConfig), null, 6), null, composerImpl, 4536, 8);
            var offsetConfig = new u.h0_2();
            offsetConfig.a = 6000;
            offsetConfig.a(0.87F, 3000).b = trackStyle;
            offsetConfig.a(0.1F, 6000);
            u.d0_2 offset = u.d_2.e(transition, 0.1F, 0.87F, u.d_2.l(new u.i0_2(offsetConfig), null, 6), null, composerImpl, 4536, 8);

            var semanticsBlock = new y1_2(27);
            AtomicInteger idCounter = a3.q.a;
            s1.p_2 canvasModifier = a2_2.h(modifier.e(new a3.b_2(semanticsBlock, true)), spinnerSize);
            // Besides the animated values, trackColor and stroke, the trailing clause adds true
            // when bits 0x30 of dirtyAfterDefaults are exactly 32. It also adds true when
            // (dirtyAfterDefaults & 0x70) ^ 0x30 exceeds 32 and composerImpl.f(color) is true.
            boolean invalid = composerImpl.g(offset) | composerImpl.g(rotation) | composerImpl.g(sweep) | composerImpl.f(trackColor) | composerImpl.i(stroke)
                    | (((dirtyAfterDefaults & 0x70 ^ 0x30) <= 32 || !composerImpl.f(color)) && (dirtyAfterDefaults & 0x30) != 32 ? false : forceInvalid);

            Object onDraw = composerImpl.N();
            // A new LoadCallbacks is built and handed to j0 only when invalid is set or N returns
            // the b1.m_2.a marker; otherwise the object from N is reused.
            if (invalid || onDraw == b1.m_2.a) {
                var drawBlock = new LoadCallbacks(offset, strokeCap, strokeWidth, size, rotation, sweep, trackColor, stroke, color);
                composerImpl.j0(drawBlock);
                onDraw = drawBlock;
            }

            w.n_2.a(canvasModifier, (za.l_2) onDraw, composerImpl, 0);
        } else {
            composerImpl.T();
        }

        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new SpinnerLambda(modifier, color, size, trackColor, strokeCap, strokeWidth, changed);
        }
    }

    public static final void drawIndicatorArc(b2.d_2 ctx, float tailStart, float segSweep, long color, b2.h_2 style) {
        // half is half of style.a. The offset packs half into both 32-bit halves of a long. The
        // size packs the float from the high 32 bits of ctx.c(), minus 2 * half, into both halves,
        // so the arc box is square. With 48 there and style.a = 4, the offset is (2, 2) and the
        // size is (44, 44).
        float half = style.a / 2.0f;
        // Arc is inset by half the stroke width so the stroke stays inside the bounds
        b2.d_2.w0(ctx, color, tailStart, segSweep, ((long) Float.floatToRawIntBits(half) << 32) | ((long) Float.floatToRawIntBits(half) & 0xffffffffL), ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (ctx.c() >> 32)) - 2.0F * half) << 32) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (ctx.c() >> 32)) - 2.0f * half) & 0xffffffffL), 0.0f, style, 832);
    }
}
