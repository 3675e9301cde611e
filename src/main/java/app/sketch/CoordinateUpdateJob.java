package app.sketch;

import api.result.CustomerScreensKt;
import app.ui3.WindowSize;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hands one coordinate pair and the window bounds to the editor; the arity of
 * 2 passed to super matches the scope and continuation it is invoked with.
 */
public final class CoordinateUpdateJob extends SuspendLambda implements Function2 {
    public final double latitude;
    public final double longitude;
    public final WindowSize bounds;
    public final SketchEditorActions controller;

    public CoordinateUpdateJob(SketchEditorActions controller, double latitude, double longitude,
                        WindowSize bounds, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bounds = bounds;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every start gets a fresh instance holding the same captured values, so one job can be
        // launched more than once.
        return new CoordinateUpdateJob(controller, latitude, longitude, bounds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CoordinateUpdateJob) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CustomerScreensKt.unwrapFailure(obj);

        BoundsUpdater updater = controller.onCanvasMeasured;
        Double value = Double.valueOf(latitude);
        Double value2 = Double.valueOf(longitude);
        WindowSize bounds = this.bounds;
        // Argument order is latitude, longitude, titleSize, bottomPadding; the body never suspends
        // and returns Unit on its first run.
        updater.invoke(value, value2,
                Double.valueOf(bounds.titleSize), Double.valueOf(bounds.bottomPadding));
        return Unit.INSTANCE;
    }
}
