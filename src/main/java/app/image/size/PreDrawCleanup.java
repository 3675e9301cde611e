/*
 * Callback that detaches a SingleShotPreDrawListener from the view tree when invoked; the
 * Throwable it receives is not used.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import ka.Unit;

import za.Function1;

public final class PreDrawCleanup implements Function1 {
    public final ViewSizeResolver view;
    public final ViewTreeObserver observer;
    public final SingleShotPreDrawListener listener;

    public PreDrawCleanup(ViewSizeResolver view, ViewTreeObserver viewTreeObserver, SingleShotPreDrawListener listener) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.listener = listener;
    }

    @Override // za.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ViewTreeObserver viewTreeObserver = this.observer;
        // A ViewTreeObserver that is no longer alive cannot remove listeners, so removal then goes
        // through the view's current observer.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this.listener);
        } else {
            this.view.view.getViewTreeObserver().removeOnPreDrawListener(this.listener);
        }
        return Unit.a;
    }
}
