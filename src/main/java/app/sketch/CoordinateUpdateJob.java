/*
 * Coroutine body that hands four numbers once to the controller's onCanvasMeasured callback: the
 * captured latitude and longitude, then titleSize and bottomPadding read from the captured bounds.
 * It runs to completion without suspending and returns Unit.
 */
package app.sketch;

import app.ui3.WelnoMexWindowSize;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoordinateUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double latitude;
    public final double longitude;
    public final WelnoMexWindowSize bounds;
    public final SketchEditorActions controller;

    public CoordinateUpdateJob(SketchEditorActions controller, double latitude, double longitude,
                        WelnoMexWindowSize bounds, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bounds = bounds;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CoordinateUpdateJob(controller, latitude, longitude, bounds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs it with Unit as the first
        // result.
        return ((CoordinateUpdateJob) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, before any callback runs.
        ResultKt.throwOnFailure(obj);

        kotlin.jvm.functions.Function4<Double, Double, Double, Double, Unit> updater = controller.onCanvasMeasured;
        Double value = Double.valueOf(latitude);
        Double value2 = Double.valueOf(longitude);
        WelnoMexWindowSize bounds = this.bounds;
        updater.invoke(value, value2,
                Double.valueOf(bounds.titleSize), Double.valueOf(bounds.bottomPadding));
        return Unit.INSTANCE;
    }
}
