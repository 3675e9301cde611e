/*
 * Fades from one painter to another over a fixed duration, drawing both layers each frame until
 * time is up and then only the end painter. Sizes are packed longs, with the width float in the
 * upper 32 bits and the height float in the lower 32. The constructor fixes the intrinsic size
 * once from both painters' sizes. onDraw starts a clock on its first call, turns elapsed time into
 * progress, and hands each painter with its alpha to drawPainter, which scales it by contentScale
 * and centers it in the draw area.
 */
package app.painter2;

import app.flow.MutableIntState;
import app.layout3.ComposeUtilsKt;
import app.layout3.ContentScale;
import app.semantics.InputContentHolder;
import app.shared.ComposeHelpers;
import b2.DrawContext;
import e2.BasePainter;
import jb.Clock;
import jb.Durations;
import jb.ProgressTimer;
import jb.TimeSource;
import s2.DrawScope;
import y1.PackedVector2F;
import z1.ColorFilter;

public final class CrossFadePainter extends BasePainter {
    /**
     * Written with a new value on every frame that has not finished, so anything observing this
     * state sees a change per frame.
     */
    public final MutableIntState animationState;
    public final ContentScale contentScale;
    public ColorFilter colorFilter;
    public final long duration;
    /**
     * Set to null once the fade finishes, after which drawPainter skips it.
     */
    public BasePainter fromPainter;
    public final BasePainter toPainter;
    /**
     * Becomes true on the first frame whose progress reaches 1 and stays true; from then on only
     * the end painter is drawn.
     */
    public boolean finished;
    /**
     * Overall alpha from applyAlpha, starting at 1; both layers' alphas are scaled by it.
     */
    public float fraction;
    public final long intrinsicSize;
    public final Clock clock;
    public final boolean reverse;
    /**
     * Null until the first onDraw, so the fade's time counts from the first frame drawn, not from
     * construction.
     */
    public ProgressTimer progressTime;

    public CrossFadePainter(BasePainter start, BasePainter end, ContentScale contentScale, long duration, boolean reverse, boolean crossFadeStaticDrawable) {
        this.toPainter = end;
        this.contentScale = contentScale;
        this.duration = duration;
        this.clock = TimeSource.MONOTONIC;
        this.reverse = reverse;
        this.animationState = new MutableIntState(0);
        this.fraction = 1.0f;
        this.fromPainter = start;
        // A null painter yields 0L, which is not the sentinel, so it counts as a specified
        // zero-by-zero size.
        long startSize = start != null ? start.getIntrinsicSize() : 0L;
        long endSize = end != null ? end.getIntrinsicSize() : 0L;
        // 9205357640488583168L is the packed "unspecified" size
        boolean startSpecified = startSize != 9205357640488583168L;
        boolean endSpecified = endSize != 9205357640488583168L;
        long size;
        // With crossFadeStaticDrawable the end size wins if specified, else the start size;
        // otherwise both must be specified and the larger width and height are taken, e.g. 100x50
        // and 80x120 give 100x120; any other case stays unspecified.
        if (crossFadeStaticDrawable && endSpecified) {
            size = endSize;
        } else if (crossFadeStaticDrawable && startSpecified) {
            size = startSize;
        } else if (startSpecified && endSpecified) {
            float width = Math.max(Float.intBitsToFloat((int) (startSize >> 32)), Float.intBitsToFloat((int) (endSize >> 32)));
            float height = Math.max(Float.intBitsToFloat((int) (startSize & 4294967295L)), Float.intBitsToFloat((int) (endSize & 4294967295L)));
            // The height bits are masked so a negative int does not sign-extend into the width
            // half.
            size = ((long) Float.floatToRawIntBits(width) << 32) | (4294967295L & Float.floatToRawIntBits(height));
        } else {
            size = 9205357640488583168L;
        }
        this.intrinsicSize = size;
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        // Stored for onDraw rather than applied here; returns true in every case.
        this.fraction = alpha;
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return this.intrinsicSize;
    }

    @Override
    public final void onDraw(DrawScope scope) {
        BasePainter basePainter = this.toPainter;
        if (this.finished) {
            drawPainter(scope, basePainter, this.fraction);
            return;
        }
        ProgressTimer progressTimer = this.progressTime;
        if (progressTimer == null) {
            // First frame: mark the start time.
            progressTimer = this.clock.markNow();
            this.progressTime = progressTimer;
        }
        // Elapsed over duration in whole units, e.g. 150 of 300 gives 0.5; left unclamped so the
        // finish test below sees values past 1, and a zero duration makes any positive elapsed
        // count infinite, finishing at once.
        float linearProgress = (float) Durations.toWholeUnits(ProgressTimer.elapsedNow(progressTimer.reading)) / Durations.toWholeUnits(this.duration);
        float fraction = ComposeHelpers.coerceInFloat(linearProgress, 0.0f, 1.0f);
        float fraction2 = this.fraction;
        float fadeInBrushAlpha = fraction * fraction2;
        // At progress 0.5 and overall alpha 1 the end painter gets 0.5, while the start painter
        // keeps 1, or 1 - 0.5 = 0.5 when reverse is set.
        float fadeOutBrushAlpha = this.reverse ? fraction2 - fadeInBrushAlpha : fraction2;
        this.finished = linearProgress >= 1.0f;
        // Start painter first, so the fading-in end painter is drawn over it.
        drawPainter(scope, this.fromPainter, fadeOutBrushAlpha);
        drawPainter(scope, basePainter, fadeInBrushAlpha);
        if (this.finished) {
            this.fromPainter = null;
        } else {
            this.animationState.setIntValue(this.animationState.getIntValue() + 1);
        }
    }

    public final void drawPainter(DrawScope scope, BasePainter painter, float alpha) {
        DrawContext drawContext = scope.drawContext;
        // Nothing to draw for a missing painter or a fully transparent layer, such as the end
        // painter at progress 0.
        if (painter == null || alpha <= 0.0f) {
            return;
        }
        long size = drawContext.getSize();
        long painterSize = painter.getIntrinsicSize();
        long painterIntrinsicSize;
        // If either size is unspecified or empty there is nothing to scale against, so the painter
        // fills the whole area; otherwise its own size is multiplied by the contentScale factor
        // for this area.
        if (painterSize == 9205357640488583168L || PackedVector2F.isEmpty(painterSize) || size == 9205357640488583168L || PackedVector2F.isEmpty(size)) {
            painterIntrinsicSize = size;
        } else {
            painterIntrinsicSize = ComposeUtilsKt.multiplyPacked(painterSize, this.contentScale.computeScaleFactor(painterSize, size));
        }
        // Without a usable area there is nothing to center in, so no inset is applied.
        if (size == 9205357640488583168L || PackedVector2F.isEmpty(size)) {
            painter.draw(scope, painterIntrinsicSize, alpha, this.colorFilter);
            return;
        }
        // Center the scaled painter inside the available area
        float paddingX = (Float.intBitsToFloat((int) (size >> 32)) - Float.intBitsToFloat((int) (painterIntrinsicSize >> 32))) / 2;
        float paddingY = (Float.intBitsToFloat((int) (size & 4294967295L)) - Float.intBitsToFloat((int) (painterIntrinsicSize & 4294967295L))) / 2;
        ((InputContentHolder) drawContext.graphicsContext.transform).inset(paddingX, paddingY, paddingX, paddingY);
        // The finally block applies the negated insets even if draw throws, before the next layer
        // is drawn.
        try {
            painter.draw(scope, painterIntrinsicSize, alpha, this.colorFilter);
        } finally {
            ((InputContentHolder) drawContext.graphicsContext.transform).inset(-paddingX, -paddingY, -paddingX, -paddingY);
        }
    }
}
