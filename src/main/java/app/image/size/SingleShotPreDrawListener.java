/*
 * Pre-draw listener that waits until the ViewSizeResolver reports a size, then unregisters itself
 * and resumes the stored continuation with that size.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import app.concurrent.k;

public final class SingleShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewSizeResolver view;
    public final ViewTreeObserver observer;
    public final k continuation;
    public boolean resumed;

    public SingleShotPreDrawListener(ViewSizeResolver view, ViewTreeObserver viewTreeObserver, k continuation) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Size size = this.view.getSize();
        // A null size leaves the listener registered, so the next pre-draw pass tries again.
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            // Same fallback as the cleanup callback: a dead observer is replaced by the view's
            // current one.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                this.view.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // resume only once, even if further pre-draw passes arrive
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Returning true lets every draw proceed, whether or not a size was found.
        return true;
    }
}
