/*
 * Wraps a ResultMapper action so calls can be switched off and their outcome observed.
 * invokeSafely runs the action and stores whether it threw in lastResult, a Compose snapshot state
 * that starts false.
 */
package app.order;

import app.regex.ResultMapper;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ActionGuard {
    public final ResultMapper action;
    public final boolean enabled;
    /**
     * Holds true after the latest call threw and false after one that returned normally. Skipped
     * calls leave it unchanged.
     */
    public final MutableState<Boolean> lastResult;

    public ActionGuard(boolean z, ResultMapper resultMapper) {
        this.enabled = z;
        this.action = resultMapper;
        this.lastResult = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    // Runs the action for a non-null value while enabled and records whether it threw.
    public final void invokeSafely(String str) {
        Object result;
        // A null value or a disabled guard returns before the action runs and before lastResult is
        // touched.
        if (str == null || !this.enabled) {
            return;
        }
        try {
            this.action.invoke(str);
            Unit unit = Unit.INSTANCE;
            result = unit;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        boolean failed = result instanceof Result.Failure;
        this.lastResult.setValue(failed);
    }
}
