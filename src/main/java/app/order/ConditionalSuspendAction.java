/*
 * A suspend lambda run in a CoroutineScope that has one conditional side effect. When
 * $dismissOnSuccess is true it clears focus (id 0) or calls the stored Function0 (other ids); when
 * false it does nothing. invoke builds a fresh instance through create and then runs invokeSuspend
 * with Unit, so each call starts from a new object that carries the same id, flag and params.
 */
package app.order;

import androidx.compose.ui.focus.FocusManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two suspend bodies keyed by $r8$classId: 0 holds a FocusManager in $params, any other id a Function0.
 * Neither body ever suspends.
 */
public final class ConditionalSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final boolean $dismissOnSuccess;
    public final Object $params;

    public ConditionalSuspendAction(int i, Object obj, Continuation continuation, boolean z) {
        super(2, continuation);
        this.$r8$classId = i;
        this.$dismissOnSuccess = z;
        this.$params = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                // create casts $params to the type its id expects, so a mismatched object fails
                // here with a ClassCastException. Any non-zero id is rebuilt as id 1.
                return new ConditionalSuspendAction(0, (FocusManager) this.$params, continuation, this.$dismissOnSuccess);
            default:
                return new ConditionalSuspendAction(1, (Function0) this.$params, continuation, this.$dismissOnSuccess);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Both branches do the same thing. The scope is cast to CoroutineScope, but the
                // body never reads it.
                return ((ConditionalSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ConditionalSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.$params;
        boolean z = this.$dismissOnSuccess;
        switch (this.$r8$classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value handed in is a Result failure, before the focus side
                // effect can run.
                ResultKt.throwOnFailure(obj);
                // In case 0 the focus is cleared once.
                if (z) {
                    ((FocusManager) obj2).clearFocus(false);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // When the flag is false, the Function0 is never invoked and the body only returns
                // Unit.
                if (z) {
                    ((Function0) obj2).invoke();
                }
                return unit;
        }
    }
}
