/*
 * Suspend lambda whose only work is to rethrow a failed result. invoke builds a fresh instance
 * through create, runs invokeSuspend with Unit and returns Unit. create passes the given
 * continuation as completion and 1 as the argument count.
 */
package app.navigation3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Suspend lambda with no work of its own beyond checking its result.
 */
public final class StartupCoroutine extends SuspendLambda implements Function1<Object, Object> {

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Continuation create(Continuation continuation) {
        return new StartupCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        StartupCoroutine startupCoroutine = (StartupCoroutine) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        startupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows the exception carried by a failed Result. A success value passes
        // through, and the body then completes with Unit.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public StartupCoroutine(int argumentCount, Continuation completion) {
        super(argumentCount, completion);
    }
}
