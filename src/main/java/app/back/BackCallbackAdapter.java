/*
 * Adapts the platform OnBackInvokedCallback to one of four kinds of target, chosen by an int code.
 * Code 0 calls performBack on a PredictiveBackCallback, 1 calls handleBack on a DismissTarget, 2
 * runs a Runnable, and any other code invokes a Function0. The cast happens on each invocation, so
 * a kind that does not match its target fails with ClassCastException only when back is invoked.
 */
package app.back;

import android.window.OnBackInvokedCallback;

import app.dismiss.DismissTarget;

import za.Function0;

/**
 * OnBackInvokedCallback, который по [kind] передаёт вызов своей цели [target].
 */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;

    public final Object target;

    public BackCallbackAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {

        // Only the default branch tolerates a null target; for codes 0 to 2 a null target throws
        // NullPointerException on the call.
        switch (kind) {
            case 0:
                ((PredictiveBackCallback) target).performBack();
                break;
            case 1:
                ((DismissTarget)target).handleBack();
                break;
            case 2:
                ((Runnable) target).run();
                break;
            default:
                final Function0 callback = (Function0) target;

                if (callback != null) {

                    callback.invoke();
                }
                break;
        }
    }
}
