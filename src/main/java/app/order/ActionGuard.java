package app.order;

import api.result.CustomerScreensKt;
import app.regex.ResultMapper;
import app.flow.r1_2;
import app.flow.u_2;
import kotlin.Result;
import kotlin.Unit;

public final class ActionGuard {
    public static final ModifierHelper Companion = new ModifierHelper();
    public final ResultMapper action;
    public final boolean enabled;
    public final r1_2 lastResult;

    public ActionGuard(boolean z, ResultMapper resultMapper) {
        this.enabled = z;
        this.action = resultMapper;
        // lastResult starts false, so no failure is reported before the first run.
        this.lastResult = u_2.y(Boolean.FALSE);
    }

    // Runs the action for a non-null value while enabled and records whether it threw.
    public final void invokeSafely(String str) {
        Object result;
        // Null input or a disabled guard returns early and leaves lastResult unchanged.
        if (str == null || !this.enabled) {
            return;
        }
        try {
            this.action.invoke(str);
            Unit unit = Unit.INSTANCE;
            result = unit;
        } catch (Throwable th) {
            result = CustomerScreensKt.createFailure(th);
        }
        boolean failed = result instanceof Result.Failure;
        this.lastResult.setValue(failed);
    }
}
