/*
 * Adapts a two-argument callback into a no-argument action bound to two MutableState holders. Each
 * invoke reads the current values of both states, casts them to String, hands them to the callback
 * and returns Unit. The kind field picks between two branches that do the same read-and-call.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final MutableState firstState;
    public final MutableState secondState;

    public ActionRunner(Function2 callback, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The states are read at call time, not at construction, so the newest values are
                // sent; a non-String value throws ClassCastException.
                String label = (String) firstState.getValue();
                String hint = (String) secondState.getValue();
                callback.invoke(label, hint);
                break;
            default:
                String method = (String) firstState.getValue();
                String path = (String) secondState.getValue();
                callback.invoke(method, path);
                break;
        }
        return Unit.INSTANCE;
    }
}
