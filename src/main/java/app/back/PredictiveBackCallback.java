/*
 * A BackCallbackHandle bound to the platform OnBackInvokedDispatcher. Enabling it registers its
 * callback at the given priority, and disabling it unregisters the callback; the registered flag
 * keeps either call from repeating. On API 33 the callback is a BackCallbackAdapter of kind 0,
 * which calls performBack; other versions use ApiBackCallback.
 */
package app.back;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class PredictiveBackCallback extends  BackCallbackHandle {
    public final OnBackInvokedDispatcher dispatcherApi;
    public final int priority;
    public final OnBackInvokedCallback callback;
    public boolean registered;

    public PredictiveBackCallback(final OnBackInvokedDispatcher dispatcherApi, final int priority) {

        this.dispatcherApi = dispatcherApi;
        this.priority = priority;

        // The choice is made once and kept in a final field, so the same object that was
        // registered is the one later unregistered.
        this.callback = Build.VERSION.SDK_INT == 33
                ? new BackCallbackAdapter(0, this)
                : new ApiBackCallback(this);
    }

    @Override
    public final void onEnabledChanged(final boolean enabled) {
        // Регистрирует колбэк в системном диспатчере при включении и снимает при выключении.
        if (enabled && !registered) {

            this.dispatcherApi.registerOnBackInvokedCallback(priority, this.callback);
            registered = true;
        } else {

            // A repeated call with the same value changes nothing and makes no platform call.
            if (!enabled && registered) {

                this.dispatcherApi.unregisterOnBackInvokedCallback(this.callback);

                registered = false;
            }
        }
    }
}
