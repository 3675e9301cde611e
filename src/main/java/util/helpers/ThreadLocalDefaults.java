/*
 * Builds a value per thread, of a type chosen by the kind given at construction. Each thread gets
 * its own value on its first get(), so a Random or SimpleDateFormat is not shared between threads.
 * The frame-context kind also ties its value to the calling thread's Looper.
 */
package util.helpers;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import api.result.CustomerScreensKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import catalog.CatalogViewModel;
import frame.FrameState;

public final class ThreadLocalDefaults extends ThreadLocal {
    public final int kind;

    public ThreadLocalDefaults(int i) {
        this.kind = i;
    }

    // 0: a Random, 1: the frame context for this thread's looper, otherwise: an HTTP date format
    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            case 1:
                Object obj = FrameState.Companion;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // Looper.myLooper() is null on a thread that never prepared a Looper. For kind 1,
                // the first get() on such a thread throws.
                if (myLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler handler = CustomerScreensKt.newHandler(myLooper);
                FrameState frameState = new FrameState(choreographer, handler);
                return frameState.plus(frameState.frameClock);
            default:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                // Locale.US keeps the English day and month names whatever the device locale.
                simpleDateFormat.setLenient(false);
                // GMT in the pattern is literal text, so this zone setting alone decides which
                // hours are written.
                simpleDateFormat.setTimeZone(CatalogViewModel.UTC);
                return (DateFormat) simpleDateFormat;
        }
    }
}
