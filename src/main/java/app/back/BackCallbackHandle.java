/*
 * Base for a back input that a BackDispatcher reaches through handleBack; performBack drives one
 * complete back press through the dispatcher's ActionHandlerTag. A handle that is not enabled
 * first starts a gesture with dispatchStart. When this handle then owns a gesture in state -1,
 * that gesture is finished: the active or found callback gets onBackCancelled, or, if there is
 * none, the input session's fallback ExitCallback runs. The handler's state flow is then set to
 * Idle.
 */
package app.back;

import app.input.ExitCallback;
import app.input.InputSession;

public abstract class BackCallbackHandle {

    public boolean enabled;

    public BackDispatcher handleBack;

    /** По умолчанию ничего не делает. */
    public void onEnabledChanged(final boolean enabled) {

    }

    public final void performBack() {
        final boolean notEnabled = !enabled;
        final BackDispatcher dispatcher = this.handleBack;

        // Precondition: the handle must be attached to a dispatcher first, or
        // IllegalStateException is thrown.
        if (dispatcher == null) {

            throw new IllegalStateException("This input is not added to any dispatcher.");
        } else {

            if (notEnabled) {

                dispatcher.dispatchStart(this, null);
            }

            final ActionHandlerTag handler = dispatcher.handler;
            final InputSession inputSession = dispatcher.inputSession;
            handler.getClass();

            // A gesture owned by another input, or in any state but -1, is left alone here, and
            // only enabled is cleared.
            if (this.equals(handler.owner) && -1 == handler.state) {
                BackCallback callback = handler.active;

                if (callback == null) {
                    callback = handler.findCallback(-1);
                }

                // Handler fields are reset before any callback runs, so code reached from
                // onBackCancelled or the fallback sees no active gesture.
                handler.active = null;
                handler.state = 0;
                handler.owner = null;

                if (callback == null) {
                    ((ExitCallback) inputSession.fallback).action.run();
                } else {
                    callback.onBackCancelled();
                }

                final ob.t0_2 flow = handler.stateFlow;
                flow.getClass();
                flow.i(null, Idle.INSTANCE);
            }

            // Reached on every path past the null check, so performBack always leaves the handle
            // disabled.
            this.enabled = false;
        }
    }
}
